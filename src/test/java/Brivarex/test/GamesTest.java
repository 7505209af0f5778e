/*
 * Robolectric tests with native graphics for the game list (status 23) and the find-the-part game
 * (status 25). userWithPhoto uploads a 64x64 gradient photo whose colours encode each pixel's
 * coordinates. part reads the cut-out's top-left pixel to find where it lies, and touch presses
 * the whole photo at a chosen photo point. The game's timer runs only when idle advances the main
 * looper's clock.
 */
package Brivarex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 25: the game list (23) and the find-part-of-the-photo game (25). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamesTest extends AppTest {
    /**
     * STEP 4 across 64 pixels reaches at most 63*4 = 252, so each red or green value stays within
     * one byte and maps back to a single coordinate.
     */
    static final int SIDE = 64, STEP = 4;

    @Test
    public void findsThePartOnceThenRunsOutOfTimeUntilGameOver() throws Exception {
        userWithPhoto("bob");
        loggedIn("ann", "pass11");
        click(R.id.SideMenuGames);
        assertEquals(23, Brivarex_2.status);
        // The cache holding one entry means bob's photo was loaded by the search.
        Screens.waitFor(() -> AsyncXML.cache.size() == 1); // bob's photo, from the search
        tapGame();
        // idle(0) runs only the messages already due.
        idle(0);
        assertEquals(25, Brivarex_2.status);
        assertEquals("Time 30", text(R.id.MainTime));

        // a touch outside the part finds nothing; one inside it does
        int[] part = part();
        // Both coordinates are shifted by 24 and wrapped into the photo. For example, a part at
        // (50, 10) is touched at (10, 34).
        touch((part[0] + 24) % SIDE, (part[1] + 24) % SIDE);
        idle(300);
        assertEquals("", text(R.id.MainText));
        touch(part[0] + 8, part[1] + 8);
        idle(100);
        assertEquals("Good job!", text(R.id.MainText));
        idle(600); // the next photo (photonum 1), still with 30 s: the count drops from the one after it
        assertEquals("", text(R.id.MainText));
        assertEquals("Time 30", text(R.id.MainTime));

        // three rounds run out of time: the first two cost a life and replay with 30 - photonum s, the third ends the game
        for (int life = 3; life > 0; life--) {
            long start = SystemClock.uptimeMillis();
            Screens.waitFor(() -> text(R.id.MainText).equals("Ouch!"));
            // More than 25 s of clock time must pass before the round is lost.
            assertTrue(SystemClock.uptimeMillis() - start > 25_000);
            if (life > 1) {
                Screens.waitFor(() -> text(R.id.MainText).isEmpty());
                assertEquals("Time 29", text(R.id.MainTime));
            }
        }
        Screens.waitFor(() -> text(R.id.MainText).equals("GAME OVER!!"));
        Screens.waitFor(() -> Brivarex_2.status == 23);
    }

    @Test
    public void withoutPhotosTheGameDoesNotStart() throws Exception {
        registered("bob", "pass22"); // no photo
        loggedIn("ann", "pass11");
        click(R.id.SideMenuGames);
        // Two seconds of looper time let the game list load before the tap.
        idle(2000);
        tapGame();
        assertEquals(23, Brivarex_2.status);
        assertEquals("Could not load the data. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePausedGameKeepsItsTime() throws Exception {
        userWithPhoto("bob");
        loggedIn("ann", "pass11");
        click(R.id.SideMenuGames);
        Screens.waitFor(() -> AsyncXML.cache.size() == 1);
        tapGame();
        idle(0);
        app.pause();
        // A minute while paused leaves the time at 30.
        idle(60_000);
        assertEquals(25, Brivarex_2.status);
        assertEquals("Time 30", text(R.id.MainTime));
        app.resume();
        idle(2000);
        // Two seconds after resuming, the count reads 28, so the timer counts only while the game
        // is resumed.
        assertEquals("Time 28", text(R.id.MainTime));
    }

    /** A registered user whose gallery holds one photo: pixel (x, y) has red STEP*x and green STEP*y. */
    private void userWithPhoto(String name) throws Exception {
        registered(name, "pass22");
        BufferedImage photo = new BufferedImage(SIDE, SIDE, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < SIDE; x++)
            for (int y = 0; y < SIDE; y++) photo.setRGB(x, y, (STEP * x) << 16 | (STEP * y) << 8);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(photo, "png", png);
        // The nanoTime suffix gives each upload its own boundary string.
        String boundary = "b" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL(AsyncXML.server + "UploadPreview").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            // The multipart body holds a session field and then a file part named p.png, followed
            // by the PNG bytes.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"session\"\r\n\r\n"
                    + session(name, "pass22") + "\r\n--" + boundary
                    + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes("UTF-8"));
            out.write(png.toByteArray());
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole response as a single token.
            assertTrue(in.useDelimiter("\\A").next().contains("Executed"));
        }
    }

    /** Taps the one game of the game list (its page shows "Games"). */
    private static void tapGame() {
        ViewGroup pager = (ViewGroup) Brivarex_2.main.findViewById(R.id.GalleryView);
        Screens.waitFor(() -> pager.getChildCount() > 0);
        ArrayList<View> found = new ArrayList<>();
        // The views are matched by their text "Games", and the first one found is clicked.
        pager.findViewsWithText(found, "Games", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Where the shown part lies in the photo, read from its top left pixel. */
    private static int[] part() {
        Bitmap cut = ((BitmapDrawable) ((ImageView) Brivarex_2.main.findViewById(R.id.ImageView01)).getDrawable()).getBitmap();
        int c = cut.getPixel(0, 0);
        // Dividing by STEP and rounding gives back the coordinates, tolerating small colour
        // shifts. For example, red 40 and green 12 give (10, 3).
        return new int[] {Math.round(Color.red(c) / (float) STEP), Math.round(Color.green(c) / (float) STEP)};
    }

    /** Touches the whole photo at the photo's point (x, y). */
    private static void touch(int x, int y) {
        ImageView whole = (ImageView) Brivarex_2.main.findViewById(R.id.ImageView02);
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                (x + 0.5f) * whole.getWidth() / SIDE, (y + 0.5f) * whole.getHeight() / SIDE, 0);
        whole.dispatchTouchEvent(e);
    }

    /** Advances the main looper's clock, running what falls due. */
    private static void idle(long ms) {
        // idleFor moves the main looper's clock forward and runs every message that falls due on
        // the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
