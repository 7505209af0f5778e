package Brivarex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the start, from the manifest's Application to the first screen. */
public class StartTest extends AppTest {
    @Test
    public void freshInstallReachesPreLogin() {
        launch();
        assertEquals(18, Brivarex_2.status);
        assertFalse(Brivarex_2.World_Country.isEmpty()); // country list from assets
        assertTrue(Screens.texts().toString(), Brivarex_2.main.findViewById(R.id.Login).isShown());
    }

    @Test
    public void savedCredentialsLogInByThemselves() throws Exception {
        registered("ana", "secret1");
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .edit().putString("user", "ana").putString("pass", "secret1").commit();
        launch();
        Screens.waitFor(() -> Brivarex_2.status == 5);
        assertEquals("ana", Brivarex_2.My_name);
        assertFalse(Brivarex_2.SessionId.isEmpty());
    }
}
