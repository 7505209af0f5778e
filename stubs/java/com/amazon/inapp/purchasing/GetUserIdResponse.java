// Stand-in for the Amazon In-App Purchasing GetUserIdResponse: the answer to a user id request.
package com.amazon.inapp.purchasing;

/**
 * Carries no request id, unlike the real response.
 */
public class GetUserIdResponse {
    public enum GetUserIdRequestStatus {
        SUCCESSFUL,
        FAILED
    }

    private final String userId;
    private final GetUserIdRequestStatus status;

    GetUserIdResponse(String userId, GetUserIdRequestStatus status) {
        this.userId = userId;
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public GetUserIdRequestStatus getUserIdRequestStatus() {
        return status;
    }
}
