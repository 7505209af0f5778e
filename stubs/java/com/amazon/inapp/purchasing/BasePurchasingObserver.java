// Stand-in for the Amazon In-App Purchasing observer (com.amazon.inapp.purchasing.BasePurchasingObserver):
// the type PurchasingManager answers; each callback does nothing unless a subclass overrides it.
package com.amazon.inapp.purchasing;

import android.content.Context;

/**
 * Lacks the real observer's onSdkAvailable callback.
 */
public class BasePurchasingObserver {
    public BasePurchasingObserver(Context context) {
    }

    public void onPurchaseResponse(PurchaseResponse response) {
    }

    public void onItemDataResponse(ItemDataResponse response) {
    }

    public void onGetUserIdResponse(GetUserIdResponse response) {
    }

    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
    }
}
