// Stand-in for the Amazon In-App Purchasing ItemDataResponse: the answer to an item data request.
package com.amazon.inapp.purchasing;

/**
 * No item data map, unlike the real getItemData.
 */
public class ItemDataResponse {
    public enum ItemDataRequestStatus {
        SUCCESSFUL,
        FAILED
    }

    private final ItemDataRequestStatus status;

    ItemDataResponse(ItemDataRequestStatus status) {
        this.status = status;
    }

    public ItemDataRequestStatus getItemDataRequestStatus() {
        return status;
    }
}
