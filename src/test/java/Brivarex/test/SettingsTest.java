/*
 * Drives a logged-in user through the options and settings screens, the location callback and the
 * Back key, and checks status, visible views, toasts and Parse channels. Backend state is read
 * back with direct backend calls. backendSays looks for a substring in an answer, and
 * waitForDistance polls until another user's view of a profile carries the expected distance. The
 * location tests register a second user and place it with UpdateLocation before the app logs in.
 */
package Brivarex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.location.LocationManager;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.parse.ParseInstallation;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 9, 10, 29 and 30: log out, change password, settings, location, navigation. */
public class SettingsTest extends AppTest {

    /** Job 5: log out from the options screen back to pre-login; the session is gone on the server. */
    @Test
    public void logsOutToPreLogin() throws Exception {
        loggedIn("bea", "pass22");
        // Kept before logging out, so the old session can be tried on the server afterwards.
        String session = Brivarex_2.SessionId;
        click(R.id.MenuButton);
        click(R.id.SideMenuSetting);
        assertEquals(7, Brivarex_2.status);
        click(R.id.LogOut);
        Screens.waitFor(() -> Brivarex_2.status == 18);
        assertTrue(Screens.texts().toString(), Brivarex_2.main.findViewById(R.id.Login).isShown());
        assertTrue(backendSays("UnknownSession", "OpenProfile", "session", session));
    }

    /** Job 9: change the password from settings; the next start logs in with the new one. */
    @Test
    public void changesPasswordAndTheNextStartUsesIt() throws Exception {
        loggedIn("bea", "pass22");
        toSettings();
        click(R.id.ButtonChangePassWord);
        assertEquals(35, Brivarex_2.status);
        type(R.id.EditTextOldPassword, "pass22");
        type(R.id.EditTextNewPassword, "newpass3");
        type(R.id.EditConfirmTextPassword, "newpass3");
        click(R.id.Confirm);
        Screens.waitFor(() -> Brivarex_2.status == 33);
        // Login now refuses the old password, so the change reached the server.
        assertTrue(backendSays("Wrong user name or password", "Login", "user", "bea", "pass", "pass22"));

        // quit through the exit dialog and start again: the saved login holds the new password
        backKey();
        ShadowDialog.getLatestDialog().findViewById(R.id.PositiveButton).performClick();
        assertTrue(app.get().isFinishing());
        // It is the same process with the same saved preferences, so the relaunch logs in by
        // itself and reaches status 5 without any typing.
        launch();
        Screens.waitFor(() -> Brivarex_2.status == 5);
        assertEquals("bea", Brivarex_2.My_name);
    }

    /** The server's refusals (wrong current password, new ones that differ) show as a toast; the screen stays. */
    @Test
    public void aRefusedPasswordChangeShowsWhyAndStays() throws Exception {
        loggedIn("bea", "pass22");
        toSettings();
        click(R.id.ButtonChangePassWord);
        type(R.id.EditTextOldPassword, "wrong");
        type(R.id.EditTextNewPassword, "newpass3");
        type(R.id.EditConfirmTextPassword, "newpass3");
        click(R.id.Confirm);
        // Waiting on the toast also lets the refused request finish before the fields are retyped.
        Screens.waitFor(() -> "The current password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.EditTextOldPassword, "pass22");
        // Only the confirm field changes, so the new password is newpass3 while the confirm field
        // holds newpass4.
        type(R.id.EditConfirmTextPassword, "newpass4");
        click(R.id.Confirm);
        Screens.waitFor(() -> "The new passwords do not match".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(35, Brivarex_2.status);
        // Login with the original password still succeeds, so neither refused request changed it.
        assertFalse(backendSays("Wrong", "Login", "user", "bea", "pass", "pass22"));
    }

    /** Job 10: each setting flips, is kept, and shows flipped when settings open again. */
    @Test
    public void settingsFlipAndStay() throws Exception {
        loggedIn("bea", "pass22");
        toSettings();
        assertEquals(33, Brivarex_2.status);
        assertTrue(shown(R.id.ShoutOn) && shown(R.id.NotOn) && shown(R.id.GPSOn) && shown(R.id.SwitchImagePublic));
        // The subscription is awaited before shouts are turned off, so the later wait for its
        // removal cannot pass early.
        Screens.waitFor(() -> subscribed("ShoutOut"));
        click(R.id.ShoutOn);
        Screens.waitFor(() -> !subscribed("ShoutOut")); // shouts stop at once
        click(R.id.NotOn);
        click(R.id.GPSOn);
        click(R.id.SwitchImagePublic);
        // Each click hides an On view and shows its Off counterpart; SwitchImagePublic turns into
        // SwitchImageFriend.
        assertTrue(shown(R.id.ShoutOff) && shown(R.id.NotOff) && shown(R.id.GPSOff) && shown(R.id.SwitchImageFriend));
        // The image toggle is stored on the server: OpenProfile now reports blogstatus FRIENDS.
        Screens.waitFor(() -> backendSays("blogstatus=\"FRIENDS\"", "OpenProfile", "session", Brivarex_2.SessionId));

        // Back returns to options at status 7, and reopening settings must show the kept values.
        click(R.id.ButtonBack);
        assertEquals(7, Brivarex_2.status);
        click(R.id.Settings);
        assertTrue(shown(R.id.ShoutOff) && shown(R.id.NotOff) && shown(R.id.GPSOff) && shown(R.id.SwitchImageFriend));
        assertFalse(shown(R.id.ShoutOn) || shown(R.id.NotOn) || shown(R.id.GPSOn) || shown(R.id.SwitchImagePublic));
    }

    /** Job 29: a fix reaches the backend; another user sees the distance on my profile, I see it on theirs. */
    @Test
    public void aFixShowsAsDistanceOnProfiles() throws Exception {
        registered("cid", "pass33");
        String cid = session("cid", "pass33");
        backend("UpdateLocation", "session", cid, "lat", "-34.6037", "lon", "-58.3816"); // Buenos Aires
        loggedIn("bea", "pass22");
        ListView grid = (ListView) Brivarex_2.main.findViewById(R.id.SearchList);
        // Waiting for the adapter ensures the search list is filled before a row is built from it.
        Screens.waitFor(() -> grid.getAdapter() != null);

        // The activity's own location callback is fed the fix directly; GPS is on by default, so
        // the fix is sent.
        app.get().onLocationChanged(fix(-34.9011, -56.1645)); // Montevideo
        // cid reads bea's profile through OpenProfileFriends, and the distance between the two
        // fixes is expected to read 205 km.
        waitForDistance(cid, Brivarex_2.My_id, "205 km");

        // Builds the first row of the search list anew and taps its User1 cell, which the test
        // expects to be cid.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.User1).performClick();
        Screens.waitFor(() -> Brivarex_2.status == 12);
        assertEquals("cid", text(R.id.TextName));
        assertEquals("205 km", text(R.id.TextActualLocation));
    }

    /** Location rules: with GPS off in settings a fix is not sent; a second fix within the minute is not sent. */
    @Test
    public void fixesAreSentOnlyWithGpsOnAndOncePerMinute() throws Exception {
        registered("cid", "pass33");
        String cid = session("cid", "pass33");
        backend("UpdateLocation", "session", cid, "lat", "-34.6037", "lon", "-58.3816");
        loggedIn("bea", "pass22");
        String me = Brivarex_2.My_id;
        toSettings();
        // Clicking GPSOn turns GPS off, so the fix that follows is not sent.
        click(R.id.GPSOn);
        app.get().onLocationChanged(fix(-34.9011, -56.1645));
        // There is no event to wait for when something must not happen, so the app gets half a
        // second of real time before the backend is checked.
        Thread.sleep(500);
        assertTrue(backendSays("dist=\"\"", "OpenProfileFriends", "session", cid, "user", me));

        // With GPS back on, the same fix is sent and the distance appears.
        click(R.id.GPSOff);
        app.get().onLocationChanged(fix(-34.9011, -56.1645));
        waitForDistance(cid, me, "205 km");
        app.get().onLocationChanged(fix(-31.4201, -64.1888)); // Cordoba, within the minute: not sent
        Thread.sleep(500);
        // The Cordoba fix came within a minute of the sent one, so the stored distance stays 205
        // km.
        assertTrue(backendSays("dist=\"205 km\"", "OpenProfileFriends", "session", cid, "user", me));
    }

    /** Job 30: side menu, home, the back history (also across a rotation), the Back key. */
    @Test
    public void navigatesWithMenuHistoryRotationAndBackKey() throws Exception {
        loggedIn("bea", "pass22");
        click(R.id.MenuButton);
        assertTrue(shown(R.id.panelSideMenuBar));
        click(R.id.SideMenuSetting);
        assertEquals(7, Brivarex_2.status);
        click(R.id.Settings);
        click(R.id.ButtonChangePassWord);
        assertEquals(35, Brivarex_2.status);

        // Recreate builds a new activity instance, as a rotation would; the wait checks both that
        // Brivarex_2.main points at it and that status 35 was restored.
        app.recreate();
        Screens.waitFor(() -> Brivarex_2.main == app.get() && Brivarex_2.status == 35);
        assertTrue(shown(R.id.Confirm));
        // The back history survives the recreation: status 35 returns to 33 and then to 7.
        click(R.id.ButtonBack);
        assertEquals(33, Brivarex_2.status);
        click(R.id.ButtonBack);
        assertEquals(7, Brivarex_2.status);
        click(R.id.ButtonBack); // no history left: search
        assertEquals(5, Brivarex_2.status);

        click(R.id.MenuButton);
        click(R.id.SideMenuSetting);
        // Home goes straight to search at status 5 from options, without walking the history.
        click(R.id.HomeButton);
        assertEquals(5, Brivarex_2.status);

        // the Back key closes the side menu, then a shown full-size image, then asks to exit
        click(R.id.MenuButton);
        click(R.id.SideMenuDiary);
        assertEquals(8, Brivarex_2.status);
        click(R.id.MenuButton);
        backKey();
        // Closing the side menu is waited for rather than asserted at once.
        Screens.waitFor(() -> !shown(R.id.panelSideMenuBar));
        Brivarex_2.main.findViewById(R.id.HugeImage).setVisibility(View.VISIBLE); // as a tapped photo shows it
        backKey();
        assertFalse(shown(R.id.HugeImage));
        // That Back key only closed the image; no exit dialog is showing.
        assertEquals(null, dialogTitleIfShowing());
        backKey();
        // Only the third Back key, with nothing left to close, asks to exit, and the dialog title
        // is the ExitAsk string.
        assertEquals(Brivarex_2.main.getString(R.string.ExitAsk), dialogTitleIfShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.NegativeButton).performClick();
        // Cancel keeps the activity running and on the diary screen at status 8.
        assertFalse(app.get().isFinishing());
        assertEquals(8, Brivarex_2.status);
        backKey();
        ShadowDialog.getLatestDialog().findViewById(R.id.PositiveButton).performClick();
        assertTrue(app.get().isFinishing());
        // Confirming finishes the activity and resets the status to 0.
        assertEquals(0, Brivarex_2.status);
    }

    // ------------------------------------------------------------------ helpers

    private void waitForDistance(String session, String user, String km) {
        // Polls until the answer contains dist="<km>", for example dist="205 km", as that session
        // sees the given user.
        Screens.waitFor(() -> backendSays("dist=\"" + km + "\"", "OpenProfileFriends", "session", session, "user", user));
    }

    /**
     * Wraps backend's checked exceptions in AssertionError so it can run inside a BooleanSupplier
     * passed to Screens.waitFor; it matches by substring only.
     */
    private boolean backendSays(String expected, String task, String... fields) {
        try {
            return backend(task, fields).contains(expected);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A missing channels list on the current installation counts as not subscribed.
     */
    private static boolean subscribed(String channel) {
        List<Object> channels = ParseInstallation.getCurrentInstallation().getList("channels");
        return channels != null && channels.contains(channel);
    }

    private static void toSettings() {
        click(R.id.MenuButton);
        click(R.id.SideMenuSetting);
        click(R.id.Settings);
    }

    private static Location fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        return l;
    }

    private static void backKey() {
        // Only an ACTION_DOWN event is dispatched; no matching ACTION_UP follows.
        Brivarex_2.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * The latest dialog may be one that was already dismissed, so a null or hidden dialog gives
     * null.
     */
    private static String dialogTitleIfShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.DialogTitle)).getText().toString();
    }

    /**
     * Checks only the view's own visibility, not its parents', unlike isShown; an id missing from
     * the current layout throws NullPointerException.
     */
    private static boolean shown(int id) {
        return Brivarex_2.main.findViewById(id).getVisibility() == View.VISIBLE;
    }}
