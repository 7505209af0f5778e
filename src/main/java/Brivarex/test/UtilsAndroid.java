/*
 * Thin static wrappers: the Flurry ones pass the activity, key or event name to FlurryAgent, and
 * the Facebook ones pass to Session's login and invite. The only shared state is the listener.
 * setListenerFB stores it, and the login callback reads it only when the login ends, so setting it
 * just after onClickLoginFB works as long as it is set before that callback runs.
 */
package Brivarex.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.flurry.android.FlurryAgent;

/**
 * Analytics (Flurry) and Facebook sign-in and invites for Brivarex_2.
 */
public class UtilsAndroid {

    /** Told the signed-in Facebook user once a login ends with one. */
    public interface FBListener {
        void getUser(GraphUser user);
    }

    /**
     * Holds one listener at a time. Each setListenerFB call replaces the last, and while it is
     * null a found user is silently dropped.
     */
    private static FBListener listener;

    // ---------------------------- Flurry ---------------------------- \\

    public static void onCreateCallFlurry(Activity activity, String apiKey) {
    }

    public static void onStartSessionFlurry(Activity activity, String apiKey) {
        FlurryAgent.onStartSession(activity, apiKey);
    }

    public static void onEndSessionFlurry(Activity activity) {
        FlurryAgent.onEndSession(activity);
    }

    public static void sendFlurry(String event) {
        FlurryAgent.logEvent(event);
    }

    // ---------------------------- Facebook ---------------------------- \\

    public static void onCreateCallFB(Activity activity, Bundle savedInstanceState) {
    }

    public static void onStartCallFB() {
    }

    public static void onStopCallFB() {
    }

    public static void onActivityResultCallFB(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onSaveInstanceStateCallFB(Bundle outState) {
    }

    /**
     * Callers set the listener right after this call, so the login ends later on the main looper:
     * with a user the listener gets it; without one the waiting progress dialog is closed.
     */
    public static void onClickLoginFB() {
        Session.login(new Session.LoginCallback() {
            public void onLoginEnded(GraphUser user) {
                if (user != null) {
                    if (listener != null)
                        listener.getUser(user);
                } else {
                    // With no user, the dialog is cancelled if present and the field is cleared
                    // either way, so a later cancel does not reach the same dialog again.
                    if (Brivarex_2.MyProgressDialog != null)
                        Brivarex_2.MyProgressDialog.cancel();
                    Brivarex_2.MyProgressDialog = null;
                }
            }
        });
    }

    public static void setListenerFB(FBListener l) {
        listener = l;
    }

    public static void InvitesFB(String message) {
        Session.invite(message);
    }
}
