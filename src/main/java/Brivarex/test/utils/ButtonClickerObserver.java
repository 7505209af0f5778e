/*
 * Reacts to two kinds of billing answers, new purchase results and the list of earlier receipts.
 * Both are funnelled into paid(), which sets the flag and hides the banner.
 */
package Brivarex.test.utils;

import android.app.Activity;
import android.view.View;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.Receipt;

import Brivarex.test.Brivarex_2;
import Brivarex.test.R;

/**
 * Billing observer registered by Brivarex_2.onStart. A successful purchase of the "NomaPlus"
 * subscription, or its receipt among the purchases already made, turns SUBSPAID on and hides the
 * ad banner of the current layout; any other answer leaves SUBSPAID as it is.
 */
public class ButtonClickerObserver extends BasePurchasingObserver {

    /**
     * Kept so the banner can be looked up in whatever layout the activity shows when a response
     * arrives.
     */
    private final Activity activity;

    public ButtonClickerObserver(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        // Both the status and the SKU must match. A successful purchase of any other item is
        // ignored.
        if (response.getPurchaseRequestStatus() == PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL
                && "NomaPlus".equals(response.getSku()))
            paid();
    }

    /** The purchases already made (CheckPaid): a NomaPlus receipt counts as a successful purchase. */
    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        // Receipts are checked one by one. Several NomaPlus receipts just repeat the same flag set
        // and hide.
        if (response.getPurchaseUpdatesRequestStatus() == PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus.SUCCESSFUL)
            for (Receipt receipt : response.getReceipts())
                if ("NomaPlus".equals(receipt.getSku()))
                    paid();
    }

    private void paid() {
        Brivarex_2.SUBSPAID = true;
        // Later layouts hide their banner in onContentChanged; the one on screen is hidden here.
        View banner = activity.findViewById(R.id.adView);
        // The current layout may have no banner, so a missing view is skipped rather than
        // dereferenced.
        if (banner != null)
            banner.setVisibility(View.GONE);
    }
}
