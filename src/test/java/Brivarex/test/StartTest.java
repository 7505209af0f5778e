/*
 * Starts the app through launch and checks where it lands: the pre-login screen at status 18 on a
 * fresh install, or an automatic login when credentials are saved in the MyPref preferences.
 */
package Brivarex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the start, from the manifest's Application to the first screen. */
public class StartTest extends AppTest {
    @Test
    public void freshInstallReachesPreLogin() {
        launch();
        assertEquals(18, Brivarex_2.status);
        assertFalse(Brivarex_2.World_Country.isEmpty()); // country list from assets
        assertTrue(Screens.texts().toString(), Brivarex_2.main.findViewById(R.id.Login).isShown());

        // exit (Back, OK) and open the app again in the same process: the lists are read anew, not appended
        int countries = Brivarex_2.World_Country.size();
        Brivarex_2.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.PositiveButton).performClick();
        launch();
        assertEquals(countries, Brivarex_2.World_Country.size());
        assertEquals(countries, Brivarex_2.World_Desc.size());
    }

    @Test
    public void savedCredentialsLogInByThemselves() throws Exception {
        registered("ana", "secret1");
        // commit writes synchronously, so the saved user and password are in place before launch
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .edit().putString("user", "ana").putString("pass", "secret1").commit();
        launch();
        Screens.waitFor(() -> Brivarex_2.status == 5);
        assertEquals("ana", Brivarex_2.My_name);
        // A non-empty SessionId shows that the backend accepted the saved password.
        assertFalse(Brivarex_2.SessionId.isEmpty());
    }
}
