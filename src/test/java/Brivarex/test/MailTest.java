/*
 * Puts messages on the backend as bob, through the session from his own backend login, then checks
 * what ann sees in the app's inbox, sent box and Pandora box, how ticked messages are deleted, how
 * the mail list pages, and how a conversation is opened, written and pushed. annAndBob must run
 * first in each test, since it fills bob and bobId and logs ann in; mailFromBob then opens the
 * mail screen. What the app sends is read back through the backend from bob's side, and pushes are
 * captured by PushSpy.
 */
package Brivarex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.parse.PushSpy;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 16 and 17: mail, and one-to-one messages between ann (the app) and bob (his own device). */
public class MailTest extends ListScreens {
    /**
     * bob holds bob's session token, not his name, and bobId his user id; annAndBob sets both.
     */
    String bob, bobId;

    /** Job 16: the inbox, the sent box and the Pandora box each show their own. */
    @Test
    public void eachBoxShowsItsOwn() throws Exception {
        annAndBob();
        backend("SendPandoraRequest", "session", bob, "user", Brivarex_2.My_id, "text", "Let me in");
        backend("SendOne2OneMessage", "session", Brivarex_2.SessionId, "user", bobId, "text", "Hello bob");
        mailFromBob("Hi ann");
        // Each box must show its one message and neither of the other two.
        assertShows("Hi ann", "Let me in", "Hello bob");
        click(R.id.OutBox);
        assertShows("Hello bob", "Hi ann", "Let me in");
        click(R.id.PandoraBox);
        assertShows("Let me in", "Hi ann", "Hello bob");
        click(R.id.InBox);
        assertShows("Hi ann", "Let me in", "Hello bob");
    }

    /** Job 16: ticked messages go, one ticked and unticked stays. */
    @Test
    public void deletesTheTickedMessages() throws Exception {
        annAndBob();
        mailFromBob("one", "two", "three");
        // "three" is given twice, so its box is ticked and then unticked and that message must
        // stay.
        delete(R.id.MailList, "one", "two", "three", "three");
        Screens.waitFor(() -> !Screens.texts().contains("one") && Screens.texts().contains("three"));
        assertFalse(Screens.texts().contains("two"));
        String inbox = backend("MyMail", "session", Brivarex_2.SessionId);
        // The backend must agree; "one" is matched with its quotes so that other text holding
        // those letters does not count.
        assertTrue(inbox, inbox.contains("three") && !inbox.contains("two") && !inbox.contains("\"one\""));
    }

    /** Job 16: a request deleted in the Pandora box leaves the Pandora box shown, not the inbox. */
    @Test
    public void deletesInThePandoraBox() throws Exception {
        annAndBob();
        backend("SendPandoraRequest", "session", bob, "user", Brivarex_2.My_id, "text", "Let me in");
        backend("SendPandoraRequest", "session", bob, "user", Brivarex_2.My_id, "text", "Please");
        mailFromBob("Hi ann");
        click(R.id.PandoraBox);
        delete(R.id.MailList, "Let me in");
        Screens.waitFor(() -> !Screens.texts().contains("Let me in") && Screens.texts().contains("Please"));
        // "Hi ann" must not show, so after the delete the list is still the Pandora box.
        assertFalse(Screens.texts().contains("Hi ann"));
    }

    /** Job 16: 10 messages a page; scrolling to the end of a full page brings the next. */
    @Test
    public void moreMessagesOnScrolling() throws Exception {
        annAndBob();
        String[] mails = new String[12];
        for (int i = 0; i < 12; i++) mails[i] = "mail " + (i + 1);
        mailFromBob(mails);
        // Twelve messages fill one page of ten; scrolling to the end loads the other two.
        assertEquals(10, list(R.id.MailList).getAdapter().getCount());
        scrollToEnd(list(R.id.MailList));
        Screens.waitFor(() -> list(R.id.MailList).getAdapter().getCount() == 12);
        // The test expects "mail 1", the first one sent, at position 11, the last row.
        list(R.id.MailList).setSelection(11);
        Screens.waitFor(() -> Screens.texts().contains("mail 1"));
    }

    /** Job 16: an empty box ends the wait: its spinner goes. */
    @Test
    public void anEmptyBoxEndsTheWait() throws Exception {
        annAndBob();
        mailFromBob("Hi ann");
        click(R.id.OutBox);
        // The spinner is checked right after the tap, before the answer; ann has sent nothing, so
        // the sent box is left with no adapter at all.
        assertTrue(Brivarex_2.main.findViewById(R.id.ProgressInsideList).isShown());
        Screens.waitFor(() -> !Brivarex_2.main.findViewById(R.id.ProgressInsideList).isShown());
        assertEquals(null, list(R.id.MailList).getAdapter());
    }

    /** Job 16: a message opens the conversation with its sender, the sender's name his profile. */
    @Test
    public void opensAMessageAndItsSender() throws Exception {
        annAndBob();
        mailFromBob("Hi ann");
        tap("Hi ann");
        assertEquals(17, Brivarex_2.status);
        Screens.waitFor(() -> Screens.texts().contains("Hi ann"));
        // Index 1 of the shown texts is expected to be the sender's name.
        assertEquals("bob", Screens.texts().get(1));
        click(R.id.ButtonBack);
        // Back leads to status 10, where bob's name is tapped; FriendsID must then hold his id.
        Screens.waitFor(() -> Brivarex_2.status == 10 && Screens.texts().contains("bob"));
        tap("bob");
        Screens.waitFor(() -> Brivarex_2.status == 12);
        assertEquals(bobId, Brivarex_2.FriendsID);
        assertTrue(Screens.texts().toString(), Screens.texts().get(1).startsWith("bob"));
    }

    /** Job 17: ann opens a new conversation from bob's profile and writes at once; bob gets it, and its push on his channel. */
    @Test
    public void writesANewConversationWithItsPush() throws Exception {
        PushSpy.install();
        annAndBob();
        Screens.waitFor(() -> Screens.texts().contains("bob"));
        tap("bob");
        Screens.waitFor(() -> Brivarex_2.status == 12);
        click(R.id.ChatLayout);
        type(R.id.EditSendText, "Hi \"bob\"");
        click(R.id.Send);
        Screens.waitFor(() -> Screens.texts().contains("Hi \"bob\""));
        String his = backend("ChatOneToOne", "session", bob, "user", Brivarex_2.My_id);
        // The backend answers in XML, so the quotes come back escaped as &quot;.
        assertTrue(his, his.contains("text=\"Hi &quot;bob&quot;\""));
        Screens.waitFor(() -> !PushSpy.sent.isEmpty());
        PushSpy.Push push = PushSpy.sent.get(0);
        assertEquals(Collections.singleton("Channel_User_" + bobId), push.channels);
        // Every quote is doubled in the alert: wrote ''X'' with X = Hi ''bob'' gives ''Hi
        // ''bob''''.
        assertEquals("ann: wrote ''Hi ''bob''''", push.data.getString("alert"));
        // The push carries Type 0 and ann's own id as ObjId, and goes only to bob's user channel.
        assertEquals(0, push.data.getInt("Type"));
        assertEquals(Brivarex_2.My_id, push.data.getString("ObjId"));
    }

    /** Job 17: a photo goes with the message; the next message goes without it. */
    @Test
    public void sendsAPhotoInTheConversation() throws Exception {
        openConversationWithBob();
        pickPhoto();
        type(R.id.EditSendText, "Look");
        click(R.id.Send);
        // The toast confirms the send with the photo; the photo must then be cleared, so the
        // second message goes with an empty image.
        Screens.waitFor(() -> "Sent.".equals(ShadowToast.getTextOfLatestToast()) && Screens.texts().contains("Look"));
        type(R.id.EditSendText, "Nice, no?");
        click(R.id.Send);
        Screens.waitFor(() -> Screens.texts().contains("Nice, no?"));
        String his = backend("ChatOneToOne", "session", bob, "user", Brivarex_2.My_id);
        // (?s) lets .* cross line breaks; the first message must carry an image URL ending in
        // /img/0, the second an empty image attribute.
        assertTrue(his, his.matches("(?s).*text=\"Look\" .*image=\"http[^\"]+/img/0\".*"));
        assertTrue(his, his.matches("(?s).*text=\"Nice, no\\?\" .*image=\"\".*"));
    }

    /** ann logged in on the app; bob registered, with his session and id from his own device. */
    private void annAndBob() throws Exception {
        registered("bob", "pass22");
        String login = backend("Login", "user", "bob", "pass", "pass22");
        // attribute reads session and id from bob's login answer; the app itself only ever holds
        // ann's session.
        bob = attribute(login, "session");
        bobId = attribute(login, "id");
        loggedIn("ann", "pass11");
    }

    /** bob writes to ann; she opens his message from her inbox. */
    private void openConversationWithBob() throws Exception {
        annAndBob();
        mailFromBob("Hi ann");
        tap("Hi ann");
        Screens.waitFor(() -> Brivarex_2.status == 17 && Screens.texts().contains("Hi ann"));
    }

    /** bob writes ann the texts; she opens her mail and sees the last. */
    private void mailFromBob(String... texts) throws Exception {
        for (String text : texts) backend("SendOne2OneMessage", "session", bob, "user", Brivarex_2.My_id, "text", text);
        click(R.id.SideMenuMessage);
        // All sends happen before the mail screen opens, so the last text showing means the list
        // has loaded.
        Screens.waitFor(() -> Screens.texts().contains(texts[texts.length - 1]));
    }

    /** Waits until the mail list shows shown; hidden must not be there. */
    private static void assertShows(String shown, String... hidden) {
        Screens.waitFor(() -> Screens.texts().contains(shown));
        // Screens.texts() is passed as the message so a failure lists everything on screen.
        for (String text : hidden) assertFalse(Screens.texts().toString(), Screens.texts().contains(text));
    }
}
