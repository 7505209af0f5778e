/*
 * Drives the logged-in app through the settings screen's help, about, contact and invite buttons,
 * the chat screen's subscription promo, and the screen shown when the server cannot be reached.
 * Each test logs ann in, clicks side-menu entries and reads Brivarex_2.status to learn which
 * screen is up, then checks the latest dialog, the intents the app started, or Brivarex_2's static
 * fields. Test hooks on Session, PurchasingManager and AsyncXML.server steer the app between
 * steps, so the order of steps inside a test matters. The helpers chosen, dialogText and string
 * read the oldest unchecked chooser, the latest dialog and the app's string resources.
 */
package Brivarex.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.facebook.Session;
import java.net.ServerSocket;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 26 (help, about, contact, invites), job 31 (subscription) and job 32 (no connection). */
public class HelpAndSubscriptionTest extends AppTest {
    @Test
    public void eachHelpButtonShowsItsText() throws Exception {
        loggedIn("ann", "pass11");
        click(R.id.SideMenuSetting);
        click(R.id.Help);
        assertEquals(34, Brivarex_2.status);
        // The three arrays are parallel: index i pairs a help button with the title and the text
        // its dialog must show, so a new topic must be added to all three at the same index.
        int[] buttons = {R.id.Shout, R.id.Profile, R.id.Pandora, R.id.Games, R.id.Search};
        int[] titles = {R.string.ShoutOut, R.string.ProfileHelp, R.string.Pandora, R.string.Games, R.string.Search};
        int[] texts = {R.string.ShoutHelpText, R.string.Help_profile, R.string.PandoraHelpText, R.string.GameHelpText, R.string.Help_search};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            // Each click opens a new dialog, and dialogText reads ShadowDialog's latest one, so
            // every pass of the loop checks the dialog of its own button.
            assertEquals(string(titles[i]), dialogText(R.id.DialogTitle));
            assertEquals(string(texts[i]), dialogMessage());
        }
    }

    @Test
    public void aboutContactAndInvites() throws Exception {
        loggedIn("ann", "pass11");
        click(R.id.SideMenuSetting);
        assertEquals(7, Brivarex_2.status);

        click(R.id.AboutUs);
        // Only the start of the About text is fixed; the whole message is passed as the assertion
        // message so that a failure prints it.
        assertTrue(dialogMessage(), dialogMessage().startsWith("Version 1.0\n\nMeet people near you"));

        click(R.id.ContactUs);
        Intent mail = chosen("Contact us");
        assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("I need support", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(R.id.InviteIcon);
        Intent invite = chosen("Invite");
        assertEquals("text/plain", invite.getType());
        assertEquals("Invite your friend", invite.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Join me on this app and find me there!", invite.getStringExtra(Intent.EXTRA_TEXT));

        // Facebook: nobody signed in, no invite; once signed in, the invite goes out
        click(R.id.FbIcon);
        // The invite is handled on the main looper, so the looper must be idled before lastInvite
        // is read; without this the null check could pass while an invite is still queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Session.lastInvite);
        // After signInForTest the same button must send the text the share intent carries as
        // EXTRA_TEXT.
        Session.signInForTest(laura("en_US"));
        click(R.id.FbIcon);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Join me on this app and find me there!", Session.lastInvite);
    }

    @Test
    public void thePromoBuysTheSubscriptionAndOnlyAPaidAnswerOpensTheGate() throws Exception {
        loggedIn("ann", "pass11");
        click(R.id.SideMenuChat);
        assertEquals(4, Brivarex_2.status);
        View ad = Brivarex_2.main.findViewById(R.id.adView);

        // unpaid: the store says no, the promo comes back
        click(R.id.AddChat);
        assertEquals(string(R.string.CreateChatPromoSubs), dialogMessage());
        // The positive button starts the purchase; idling the main looper lets the answer arrive,
        // and with nothing paid the ad stays visible.
        ShadowDialog.getLatestDialog().findViewById(R.id.PositiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ad.getVisibility());
        // A second tap must still show the promo and keep status 4, which proves the unpaid answer
        // did not open the gate.
        click(R.id.AddChat);
        assertEquals(4, Brivarex_2.status);
        assertEquals(string(R.string.CreateChatPromoSubs), dialogMessage());

        // paid: the ad goes, here and on the next screens, and the promo opens the gated screen
        PurchasingManager.setPaidForTest(true);
        // With setPaidForTest(true) the same button now hides the ad, and AddChat moves on to
        // status 22.
        ShadowDialog.getLatestDialog().findViewById(R.id.PositiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ad.getVisibility());
        click(R.id.AddChat);
        assertEquals(22, Brivarex_2.status);
        click(R.id.SideMenuSearch);
        // The ad view is looked up afresh because this is the search screen's own view, not the
        // one held in ad.
        assertEquals(View.GONE, Brivarex_2.main.findViewById(R.id.adView).getVisibility());

        // a new process starts unpaid; the gate's CheckPaid reads the purchases already made
        Brivarex_2.SUBSPAID = false;
        click(R.id.SideMenuChat);
        click(R.id.AddChat);
        Screens.waitFor(() -> Brivarex_2.SUBSPAID);
    }

    @Test
    public void theNoConnectionScreenStartsOverOnRetry() throws Exception {
        loggedIn("ann", "pass11"); // remembered
        String live = AsyncXML.server;
        // Port 0 makes the system pick a free port, and try-with-resources closes the socket at
        // once, so the URL built from it points at a port nobody listens on.
        try (ServerSocket closed = new ServerSocket(0)) {
            AsyncXML.server = "http://127.0.0.1:" + closed.getLocalPort() + "/"; // the server is down
        }
        // Back and OK on the dialog it raises come before launch, which then tries the remembered
        // login against the closed port.
        Brivarex_2.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.PositiveButton).performClick();
        launch(); // the remembered login gets no answer
        Screens.waitFor(() -> Brivarex_2.status == 19);
        assertTrue(Screens.texts().toString(), Screens.texts().contains(string(R.string.NoConnection)));
        // The live server must be restored before Retry, since Retry has to end on status 5.
        AsyncXML.server = live; // the server is back
        click(R.id.Retry);
        Screens.waitFor(() -> Brivarex_2.status == 5);
        // Calling call_class(24) directly must land on status 19 as well and show the retry text.
        Brivarex_2.call_class(24); // "no server" shows the same screen
        assertEquals(19, Brivarex_2.status);
        assertTrue(Screens.texts().contains("Try again"));
    }

    /** The intent inside the chooser the app started last, after checking the chooser's title. */
    private static Intent chosen(String title) {
        // getNextStartedActivity takes started intents off the queue one at a time, so chosen must
        // be called once per chooser, in the order the buttons were tapped.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The send intent rides inside the chooser under EXTRA_INTENT; it must be ACTION_SEND
        // before the caller reads its extras.
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        return inner;
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        // Strings are read through Brivarex_2.main, so this works only once the main activity
        // exists.
        return Brivarex_2.main.getString(id);
    }
}
