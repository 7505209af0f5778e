// Stand-in for the Amazon In-App Purchasing PurchaseUpdatesResponse: the answer to a purchase-updates
// request, with a receipt for each purchase already made.
package com.amazon.inapp.purchasing;

import java.util.Set;

/**
 * Lacks the real getOffset, isMore and getRevokedSkus.
 */
public class PurchaseUpdatesResponse {
    public enum PurchaseUpdatesRequestStatus {
        SUCCESSFUL,
        FAILED
    }

    private final PurchaseUpdatesRequestStatus status;
    private final Set<Receipt> receipts;

    PurchaseUpdatesResponse(PurchaseUpdatesRequestStatus status, Set<Receipt> receipts) {
        this.status = status;
        this.receipts = receipts;
    }

    public PurchaseUpdatesRequestStatus getPurchaseUpdatesRequestStatus() {
        return status;
    }

    public Set<Receipt> getReceipts() {
        return receipts;
    }
}
