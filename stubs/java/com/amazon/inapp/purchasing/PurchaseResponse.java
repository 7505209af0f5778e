// Stand-in for the Amazon In-App Purchasing PurchaseResponse: the answer to a purchase request.
package com.amazon.inapp.purchasing;

public class PurchaseResponse {
    /**
     * The real enum also has INVALID_SKU and ALREADY_ENTITLED.
     */
    public enum PurchaseRequestStatus {
        SUCCESSFUL,
        FAILED
    }

    private final String sku;
    private final PurchaseRequestStatus status;

    PurchaseResponse(String sku, PurchaseRequestStatus status) {
        this.sku = sku;
        this.status = status;
    }

    public String getSku() {
        return sku;
    }

    public PurchaseRequestStatus getPurchaseRequestStatus() {
        return status;
    }
}
