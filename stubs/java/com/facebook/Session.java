// Stand-in for the Facebook SDK's sign-in and invite calls (com.facebook) that UtilsAndroid uses. No
// Facebook service is reached. By default nobody is signed in, so a login ends without a user; only a
// test's own call to signInForTest may sign in a user it made. An invite sends nothing and is only
// recorded in lastInvite.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public final class Session {
    /** Told on the main looper how a login ended: the signed-in user, or null. */
    public interface LoginCallback {
        void onLoginEnded(GraphUser user);
    }

    private static GraphUser signedInUser = null;

    /** The message of the last invite, or null if none was made. */
    public static String lastInvite = null;

    private Session() {
    }

    /** Test-only: signs in the given user for later logins; null signs out again (the default). */
    public static void signInForTest(GraphUser user) {
        signedInUser = user;
    }

    /**
     * The callback runs even when nobody is signed in, with null; no dialog is shown.
     */
    public static void login(final LoginCallback callback) {
        final GraphUser user = signedInUser;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onLoginEnded(user);
            }
        });
    }

    public static void invite(String message) {
        lastInvite = message;
    }
}
