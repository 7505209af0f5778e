/*
 * Starts the app on the pre-login screen and tries a registered user's login, a wrong password and
 * an empty password field, checking the status, the stored name and session, and any dialog.
 */
package Brivarex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 2: log in from the pre-login screen. */
public class LoginTest extends AppTest {
    @Test
    public void logsInAndGoesToSearch() throws Exception {
        registered("bea", "pass22");
        launch();
        logIn("bea", "pass22");
        // Status 5 is what a good login ends on; the name typed is then kept in My_name.
        Screens.waitFor(() -> Brivarex_2.status == 5);
        assertEquals("bea", Brivarex_2.My_name);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        registered("bea", "pass22");
        launch();
        logIn("bea", "nope");
        Screens.waitFor(() -> dialogMessage().length() > 0);
        assertTrue(dialogMessage(), dialogMessage().toLowerCase().contains("password"));
        // A failed login must keep status 18 and leave SessionId empty.
        assertEquals(18, Brivarex_2.status);
        assertEquals("", Brivarex_2.SessionId);
    }

    @Test
    public void anEmptyFieldDoesNothing() throws Exception {
        launch();
        type(R.id.UserName, "bea");
        click(R.id.Login);
        assertEquals(18, Brivarex_2.status);
        // With one field empty nothing visible happens: no dialog was ever created and the status
        // is still 18.
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
