// Stand-in for the Amazon In-App Purchasing Receipt: one purchase the user has made.
package com.amazon.inapp.purchasing;

/**
 * Only a sku, unlike the real Receipt.
 */
public class Receipt {
    private final String sku;

    Receipt(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
