// Stand-in for the Amazon In-App Purchasing PurchasingManager (com.amazon.inapp.purchasing): no store is
// reached. Every request is answered on the main looper to the registered observer. Purchases are answered
// FAILED (unpaid) unless a test has called setPaidForTest(true); no project code calls it. Purchase updates
// answer a receipt for each purchase answered SUCCESSFUL, so none unless a test did.
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public final class PurchasingManager {
    /** The user id every user id request is answered with. */
    private static final String USER_ID = "local-user";

    private static BasePurchasingObserver observer;
    private static boolean paidForTest = false;
    /** The skus of the purchases answered SUCCESSFUL. */
    private static Vector<String> purchased = new Vector<String>();

    private PurchasingManager() {
    }

    /** Test-only: makes later purchase requests answer SUCCESSFUL (true) or FAILED (false, the default). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static void registerObserver(BasePurchasingObserver purchasingObserver) {
        observer = purchasingObserver;
    }

    /**
     * Returns nothing, while the real call returns a request id; a SUCCESSFUL answer here carries
     * no receipt.
     */
    public static void initiatePurchaseRequest(final String sku) {
        final PurchaseResponse response = new PurchaseResponse(sku, paidForTest
                ? PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL
                : PurchaseResponse.PurchaseRequestStatus.FAILED);
        if (paidForTest)
            purchased.add(sku);
        post(new Runnable() {
            public void run() {
                if (observer != null)
                    observer.onPurchaseResponse(response);
            }
        });
    }

    /**
     * The offset is ignored: every call lists every sku bought since start-up.
     */
    public static void initiatePurchaseUpdatesRequest(Offset offset) {
        Set<Receipt> receipts = new HashSet<Receipt>();
        for (String sku : purchased)
            receipts.add(new Receipt(sku));
        final PurchaseUpdatesResponse response = new PurchaseUpdatesResponse(
                PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus.SUCCESSFUL, receipts);
        post(new Runnable() {
            public void run() {
                if (observer != null)
                    observer.onPurchaseUpdatesResponse(response);
            }
        });
    }

    /**
     * The skus are ignored; the answer holds no item data.
     */
    public static void initiateItemDataRequest(Set<String> skus) {
        final ItemDataResponse response = new ItemDataResponse(
                ItemDataResponse.ItemDataRequestStatus.SUCCESSFUL);
        post(new Runnable() {
            public void run() {
                if (observer != null)
                    observer.onItemDataResponse(response);
            }
        });
    }

    public static void initiateGetUserIdRequest() {
        final GetUserIdResponse response = new GetUserIdResponse(USER_ID,
                GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL);
        post(new Runnable() {
            public void run() {
                if (observer != null)
                    observer.onGetUserIdResponse(response);
            }
        });
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
