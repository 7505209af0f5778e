package Brivarex.test;

import backend.BackendServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not a test): the backend stand-in on 127.0.0.1:8080, then the app
 * under Robolectric from its manifest (Application, then the launcher activity). Prints the screen
 * it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        BackendServer server = BackendServer.start("127.0.0.1", 8080);
        try {
            Robolectric.buildActivity(Brivarex_2.class).setup();
            // Waits for the status to leave 0 and fails after 15 s.
            Screens.waitFor(() -> Brivarex_2.status != 0);
            System.out.println("screen " + Brivarex_2.status + ": " + Screens.texts());
        } finally {
            server.stop();
        }
    }
}
