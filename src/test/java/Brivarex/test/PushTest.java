/*
 * Tests push handling by building JSON payloads and handing them straight to a new AzaParse as
 * either a received or an opened intent. Each test then checks the notification manager's shadow,
 * the static status on Brivarex_2 and the texts on screen. Backend calls made with the second
 * user's session create the messages, rooms and blog posts a push points at, so opening a push
 * finds real data. The shared bob and bobSession fields are filled only by withBob, which every
 * test but the shout test calls first, and which also logs the first user in.
 */
package Brivarex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import altalio.parse.AzaParse;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import com.parse.PushSpy;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 27 (the shout) and job 28 (pushes received and opened through AzaParse). */
public class PushTest extends AppTest {
    /**
     * Id and session of the second user, taken from the backend's Login answer in withBob; null
     * until it runs.
     */
    String bob, bobSession;

    @Test
    public void aShoutGoesToEveryoneOnTheShoutOutChannel() throws Exception {
        loggedIn("ann", "pass11");
        // Installed after login and before the click, so the push the shout sends is recorded in
        // PushSpy.sent for the checks below.
        PushSpy.install();
        click(R.id.ShoutButton);
        Dialog shout = ShadowDialog.getLatestDialog();
        ((TextView) shout.findViewById(R.id.EditSendText)).setText("Party at eight");
        shout.findViewById(R.id.Send).performClick();
        // The dialog must close on Send, but the push goes out later, hence the wait on
        // PushSpy.sent rather than an immediate read.
        assertFalse(shout.isShowing());
        Screens.waitFor(() -> !PushSpy.sent.isEmpty());
        PushSpy.Push push = PushSpy.sent.get(0);
        assertEquals(Collections.singleton("ShoutOut"), push.channels);
        // The sender's name and a colon are put before the typed text, so "Party at eight" typed
        // as ann becomes "ann: Party at eight".
        assertEquals("ann: Party at eight", push.data.getString("alert"));
        assertEquals(2, push.data.getInt("Type"));
        assertEquals(Brivarex_2.My_id, push.data.getString("ObjId"));
        assertTrue(push.data.getBoolean("FromBrivarex"));
    }

    @Test
    public void aMessagePushShowsANotificationAndOpensTheConversation() throws Exception {
        withBob();
        backend("SendOne2OneMessage", "session", bobSession, "user", Brivarex_2.My_id, "text", "Hi ann");
        String push = json("alert", "bob: wrote ''Hi ann''", "Type", 0, "Name", "bob", "ObjId", bob, "FromBrivarex", true);
        // With notifications on, a received push posts exactly one notification, and its content
        // text is the alert.
        receive(push);
        assertEquals(1, notifications().size());
        assertEquals("bob: wrote ''Hi ann''", shadowOf(notifications().get(0)).getContentText());
        // Opening the same payload switches to status 17, and once the conversation has loaded the
        // notification list is empty.
        open(push);
        assertEquals(17, Brivarex_2.status);
        Screens.waitFor(() -> Screens.texts().contains("Hi ann"));
        assertTrue(notifications().isEmpty());

        // the next message's push refreshes the open conversation
        backend("SendOne2OneMessage", "session", bobSession, "user", Brivarex_2.My_id, "text", "Are you there?");
        // The payload is reused unchanged, so its alert still quotes the first message; seeing
        // "Are you there?" means the open conversation was reloaded from the backend while the
        // status stayed 17.
        receive(push);
        Screens.waitFor(() -> Screens.texts().contains("Are you there?"));
        assertEquals(17, Brivarex_2.status);
    }

    @Test
    public void aRoomPushOpensTheRoomAndRefreshesItWhenOpen() throws Exception {
        withBob();
        // AddPrivateChat answers with the new room's id in its chat attribute, and that id goes
        // into the push as ChatId.
        String room = attribute(backend("AddPrivateChat", "session", bobSession, "name", "Bob's room", "desc", "all welcome"), "chat");
        backend("SendMessageChat", "session", bobSession, "chat", room, "text", "Welcome");
        String push = json("alert", "bob: wrote ''Welcome''", "Type", 1, "ChatId", room, "ChatName", "Bob's room", "FromBrivarex", true);
        // Opened without a prior receive, straight to the room screen at status 16.
        open(push);
        assertEquals(16, Brivarex_2.status);
        Screens.waitFor(() -> Screens.texts().contains("Welcome"));

        backend("SendMessageChat", "session", bobSession, "chat", room, "text", "Anyone here?");
        // Receiving while the room is open reloads it, and the receive still posts one
        // notification.
        receive(push);
        Screens.waitFor(() -> Screens.texts().contains("Anyone here?"));
        assertEquals(1, notifications().size());
    }

    @Test
    public void withNotificationsOffAPushShowsNone() throws Exception {
        withBob();
        String push = json("alert", "bob: hello", "Type", 2, "ObjId", bob, "FromBrivarex", true);
        click(R.id.SideMenuSetting);
        click(R.id.Settings);
        assertEquals(33, Brivarex_2.status);
        // Clicking NotOn turns notifications off, since the toggle then shows NotOff, so this
        // receive must post nothing.
        click(R.id.NotOn);
        receive(push);
        assertTrue(notifications().isEmpty());
        // Clicking NotOff turns them back on, and the same payload now posts one notification.
        click(R.id.NotOff);
        receive(push);
        assertEquals(1, notifications().size());
        // a push from outside the app shows none either
        receive(json("alert", "from elsewhere"));
        // This payload has no FromBrivarex key, so the count stays at the 1 left by the previous
        // receive.
        assertEquals(1, notifications().size());
    }

    @Test
    public void eachPushTypeOpensItsScreenWhileTheAppRuns() throws Exception {
        withBob();
        // Access is granted and a blog with one post is created before any push is opened, so the
        // type 5 push below has a post to show.
        backend("GrantAccess", "session", bobSession, "user", Brivarex_2.My_id);
        String blog = attribute(backend("CreateMyBlog", "session", bobSession), "blog");
        backend("SendBlogPost", "session", bobSession, "blog", blog, "text", "My first post");

        // Type 3 reaches status 10 with no wait, so it is asserted at once; the other types are
        // waited for.
        open(json("Type", 3, "ObjId", "", "FromBrivarex", true));
        assertEquals(10, Brivarex_2.status);
        for (int type : new int[] {2, 4}) {
            open(json("Type", type, "ObjId", bob, "FromBrivarex", true));
            Screens.waitFor(() -> Brivarex_2.status == 12);
            assertEquals("bob", Brivarex_2.Friend_name);
            // Going back to search changes the status, so the next round's wait for 12 cannot pass
            // on this round's screen.
            click(R.id.SideMenuSearch);
        }
        open(json("Type", 6, "ObjId", bob, "FromBrivarex", true));
        Screens.waitFor(() -> Brivarex_2.status == 31);
        // Type 5 carries the blog id as ObjId and the owner as Name, and lands on status 14 once
        // the post has loaded.
        open(json("Type", 5, "ObjId", blog, "Name", "bob", "FromBrivarex", true));
        Screens.waitFor(() -> Screens.texts().contains("My first post"));
        assertEquals(14, Brivarex_2.status);
    }

    @Test
    public void eachPushTypeOpensItsScreenWhenTheAppIsPaused() throws Exception {
        withBob();
        String room = attribute(backend("AddPrivateChat", "session", bobSession, "name", "Bob's room", "desc", ""), "chat");
        String blog = attribute(backend("CreateMyBlog", "session", bobSession), "blog");
        backend("GrantAccess", "session", bobSession, "user", Brivarex_2.My_id);
        String[] pushes = {
                json("Type", 0, "Name", "bob", "ObjId", bob), json("Type", 1, "ChatId", room, "ChatName", "Bob's room"),
                json("Type", 2, "ObjId", bob), json("Type", 3), json("Type", 4, "ObjId", bob),
                json("Type", 5, "ObjId", blog, "Name", "bob"), json("Type", 6, "ObjId", bob)};
        // Expected status for each type, at the same index as pushes: type 0 gives 17, type 5
        // gives 14.
        int[] screens = {17, 16, 12, 10, 12, 14, 31};
        for (int type = 0; type <= 6; type++) {
            // The activity is paused and stopped, so the open below has to start a new activity
            // rather than switch screens in place.
            app.pause().stop();
            open(pushes[type]);
            // The activity start the open asked for; its Type extra must echo the push's type.
            Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(type, relaunch.getIntExtra("Type", -1));
            // The relaunched activity replaces app, so the next round pauses this one and later
            // helpers act on it.
            app = Robolectric.buildActivity(Brivarex_2.class, relaunch).setup();
            // Copied to a local because the lambda cannot capture the loop variable, which changes
            // on every round.
            int screen = screens[type];
            Screens.waitFor(() -> Brivarex_2.status == screen);
        }
        // The room name from the type 1 payload is still held after the later types were opened.
        assertEquals("Bob's room", Brivarex_2.ChatName);
    }

    /** bob is registered and logged in on his device; ann is logged in on this one (search, 5). */
    private void withBob() throws Exception {
        // The second user logs in by a direct backend call, so the app's own session stays the
        // first user's.
        registered("bob", "pass22");
        String answer = backend("Login", "user", "bob", "pass", "pass22");
        bob = attribute(answer, "id");
        bobSession = attribute(answer, "session");
        loggedIn("ann", "pass11");
    }

    /**
     * Builds a JSON object from alternating keys and values, so json("Type", 3) gives {"Type":3}.
     * An odd count fails on fields[i + 1], and a non-String key fails the cast.
     */
    private static String json(Object... fields) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < fields.length; i += 2) o.put((String) fields[i], fields[i + 1]);
        return o.toString();
    }

    /** Hands AzaParse a push as Parse's service does: received, or its notification opened. */
    private static void deliver(String action, String data) {
        // Only the action tells a receive from an open; the payload travels in the com.parse.Data
        // extra that Parse push intents use.
        Intent intent = new Intent(action);
        intent.putExtra("com.parse.Data", data);
        // A new receiver is called directly with the application context, so the handling runs
        // synchronously on the test thread.
        new AzaParse().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    private static void receive(String data) {
        deliver("com.parse.push.intent.RECEIVE", data);
    }

    private static void open(String data) {
        deliver("com.parse.push.intent.OPEN", data);
    }

    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }
}
