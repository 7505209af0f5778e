/*
 * Chat room tests. Users other than bea get rooms, messages and friends straight through backend;
 * then bea logs in and works the room list (status 4), a room, and her own room's create (22) and
 * edit (28) screens. PurchasingManager.setPaidForTest, the Parse installation's channels and
 * pushes handed to AzaParse directly let the subscription and push paths run inside the test.
 * Lists are read through rows, which builds every row from the adapter, so checks see rows off
 * screen too. The room's java.util.Timer is cancelled after every test.
 */
package Brivarex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import altalio.parse.AzaParse;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.parse.ParseInstallation;
import com.parse.PushSpy;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 18, 19 and 20: the chat rooms (4), a chat room (16), and my chat room (22, 28) behind the subscription. */
public class ChatRoomTest extends AppTest {

    @Test
    public void listsAllRoomsFriendsRoomsAndMine() throws Exception {
        // Rooms are made in the order cal, dan, bea; the list below shows them the other way
        // round.
        String cal = room("cal", "Cal corner");
        room("dan", "Dan den");
        String bea = room("bea", "Bea room");
        // cal writes once in his room, so its chatter count is 1 and the others stay 0.
        backend("SendMessageChat", "session", cal, "chat", roomId(cal), "text", "hi");
        // bea makes cal a friend, which puts only his room under FriendsChats.
        backend("AddFriend", "session", bea, "user", id("cal", "pw"));
        loggedIn("bea", "pw");

        click(R.id.SideMenuChat);
        // Three rooms with two texts each make 6 entries.
        Screens.waitFor(() -> rows().size() == 6);
        assertEquals("[Bea room, 0, Dan den, 0, Cal corner, 1]", rows().toString());
        assertTrue(Screens.texts().contains("All chat rooms"));
        // bea already has a room, so the button offers to edit it.
        assertTrue(Screens.texts().contains("Edit my chat room"));

        click(R.id.FriendsChats);
        Screens.waitFor(() -> rows().size() == 2);
        assertEquals("[Cal corner, 1]", rows().toString());
        assertTrue(Screens.texts().contains("Friends' chat rooms"));

        click(R.id.MyChats);
        Screens.waitFor(() -> rows().size() == 2);
        assertEquals("[Bea room, 0]", rows().toString());
        assertTrue(Screens.texts().contains("My chat rooms"));
    }

    @Test
    public void aFilterWithNoRoomSaysNothingFound() throws Exception {
        // Nine rooms give 18 entries, more than fit on the screen.
        for (int i = 1; i <= 9; i++) room("u" + i, "Room " + i);
        loggedIn("bea", "pw");
        click(R.id.SideMenuChat);
        Screens.waitFor(() -> rows().size() == 18);
        ListView list = (ListView) Brivarex_2.main.findViewById(R.id.ChatroomList);
        list.setSelection(8); // scrolling down and back reuses the rows
        Screens.waitFor(() -> list.getLastVisiblePosition() == 8);
        list.setSelection(0);
        Screens.waitFor(() -> list.getFirstVisiblePosition() == 0 && Screens.texts().contains("Room 9"));

        // bea has no friends here, so this filter finds nothing.
        click(R.id.FriendsChats);
        Screens.waitFor(() -> "Nothing found.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", rows().toString());
        Screens.waitFor(() -> !Brivarex_2.main.findViewById(R.id.ProgressInsideChatList).isShown()); // the poll stops
        // bea has no room, so the button offers to create one.
        assertTrue(Screens.texts().contains("Create my chat room"));
    }

    @Test
    public void roomShowsMessagesAndChattersSendsWithItsPushAndOpensAChatter() throws Exception {
        String cal = inCalsRoom();
        // Installed after entering the room, so only the two sends below are counted.
        PushSpy.install();
        // Lines come newest first, as two entries each: writer, then text.
        assertEquals("[cal, hello there]", messages().toString());
        assertEquals("Cal corner", text(R.id.ChatTitle));

        type(R.id.EditSendText, "hi all");
        click(R.id.Send);
        Screens.waitFor(() -> messages().size() == 4);
        // The quotes check how such text travels to the list and into the push.
        type(R.id.EditSendText, "say \"yes\"");
        click(R.id.Send);
        Screens.waitFor(() -> messages().size() == 6);
        assertEquals("[bea, say \"yes\", bea, hi all, cal, hello there]", messages().toString());
        // The send bar is emptied after sending.
        assertEquals("", text(R.id.EditSendText));

        // each line went out as a push to the room's channel, naming the room and the writer
        Screens.waitFor(() -> PushSpy.sent.size() == 2);
        PushSpy.Push push = PushSpy.sent.get(1);
        assertEquals("Channel_" + roomId(cal), push.queryChannels);
        JSONObject data = push.data;
        // The alert wraps the text in doubled single quotes and turns each double quote in it into
        // two single quotes: say "yes" becomes ''say ''yes''''.
        assertEquals("Cal corner: bea wrote ''say ''yes''''", data.getString("alert"));
        assertEquals(1, data.getInt("Type"));
        assertEquals(roomId(cal), data.getString("ChatId"));
        assertEquals("Cal corner", data.getString("ChatName"));

        // the chatters: who wrote in the room; tapping one opens the profile
        click(R.id.Chatters);
        // Each writer in the room once: bea and cal.
        assertEquals("[bea, cal]", chatters().toString());
        ViewGroup strip = (ViewGroup) Brivarex_2.main.findViewById(R.id.ChatterScrollLayout);
        // Child 1 of the strip is cal, the second name above.
        strip.getChildAt(1).performClick();
        Screens.waitFor(() -> Brivarex_2.status == 12);
        assertEquals("cal", text(R.id.SearchTitle).split("\n")[0]); // the profile's title: name, age
    }

    @Test
    public void anEmptyLineIsNotSent() throws Exception {
        inCalsRoom();
        // The send bar is empty here, so this tap must add nothing.
        click(R.id.Send);
        type(R.id.EditSendText, "x");
        click(R.id.Send);
        Screens.waitFor(() -> messages().size() == 4);
        // Gives any send still in flight time to land before the exact list is checked.
        settle();
        // Only x and cal's first line are listed, so the empty tap sent nothing.
        assertEquals("[bea, x, cal, hello there]", messages().toString());
    }

    @Test
    public void checkingInSubscribesAndASecondRoomNeedsTheSubscription() throws Exception {
        String dan = room("dan", "Dan den");
        backend("SendMessageChat", "session", dan, "chat", roomId(dan), "text", "welcome");
        String cal = inCalsRoom();
        // Channel names are "Channel_" plus the room's id.
        String calRoom = "Channel_" + roomId(cal), danRoom = "Channel_" + roomId(dan);

        // the first room: checking in subscribes to its pushes, which then refresh the room
        click(R.id.CheckInChat);
        Screens.waitFor(() -> channels().contains(calRoom));
        backend("SendMessageChat", "session", cal, "chat", roomId(cal), "text", "are you there");
        // The backend already holds the line; the push is what makes the app fetch it.
        push(cal, "Cal corner", "Cal corner: cal wrote ''are you there''");
        Screens.waitFor(() -> messages().size() == 4);
        assertEquals("[cal, are you there, cal, hello there]", messages().toString());

        // a second room: unpaid, the box stays unticked and the promo asks to subscribe
        click(R.id.ButtonBack);
        // Back on the list: two rooms, cal's and dan's, as 4 entries.
        Screens.waitFor(() -> Brivarex_2.status == 4 && rows().size() == 4);
        open("Dan den");
        Screens.waitFor(() -> messages().size() == 2);
        click(R.id.CheckInChat);
        // Unpaid, the tap is undone and the box stays unticked.
        assertFalse(((CheckBox) Brivarex_2.main.findViewById(R.id.CheckInChat)).isChecked());
        assertEquals(string(R.string.ChatInPromoSubs), dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.PositiveButton).performClick(); // the purchase request
        settle();
        // The store has not answered paid, so the subscription flag stays false.
        assertFalse(Brivarex_2.SUBSPAID);
        click(R.id.CheckInChat);
        assertFalse(((CheckBox) Brivarex_2.main.findViewById(R.id.CheckInChat)).isChecked());
        assertFalse(channels().contains(danRoom));

        // the store answers paid: the next tick checks in
        PurchasingManager.setPaidForTest(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.PositiveButton).performClick();
        Screens.waitFor(() -> Brivarex_2.SUBSPAID);
        click(R.id.CheckInChat);
        assertTrue(((CheckBox) Brivarex_2.main.findViewById(R.id.CheckInChat)).isChecked());
        Screens.waitFor(() -> channels().contains(danRoom));
        // Unticking leaves dan's channel; cal's, subscribed earlier, stays.
        click(R.id.CheckInChat);
        Screens.waitFor(() -> !channels().contains(danRoom));
        assertTrue(channels().contains(calRoom));
    }

    /** The refresh runs on a java.util.Timer, on real time: this test waits its 90 s. */
    @Test
    public void roomRefreshesEvery90SecondsAndStopsOnLeaving() throws Exception {
        long entered = System.currentTimeMillis(); // the room's timer starts later, as it opens
        String cal = inCalsRoom();
        backend("SendMessageChat", "session", cal, "chat", roomId(cal), "text", "anyone?");

        // Until 85 s after entering, the looper keeps running every half second and nothing new
        // may show; the timer, started later, has then run under 85 s of its 90.
        while (System.currentTimeMillis() - entered < 85_000) {
            settle();
            Thread.sleep(500);
        }
        assertEquals(2, messages().size()); // not yet
        while (messages().size() != 4 && System.currentTimeMillis() - entered < 105_000) settle();
        assertEquals("[cal, anyone?, cal, hello there]", messages().toString());

        click(R.id.ButtonBack);
        Screens.waitFor(() -> Brivarex_2.status == 4);
        // the room's timer is cancelled: nothing more can run on it
        assertThrows(IllegalStateException.class, () -> Brivarex_2.timer.schedule(new TimerTask() {
            public void run() {}
        }, 1));
    }

    @Test
    public void unpaidCreatingShowsThePromoAndTheGateStaysShut() throws Exception {
        toTheRooms();

        click(R.id.AddChat);
        // Unpaid, AddChat shows the create promo instead of opening the create screen.
        assertEquals(string(R.string.CreateChatPromoSubs), dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.PositiveButton).performClick(); // the purchase request
        settle();
        assertFalse(Brivarex_2.SUBSPAID);

        // The store still answers unpaid, so the second tap keeps status 4 and shows the promo
        // again.
        click(R.id.AddChat);
        assertEquals(4, Brivarex_2.status);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(string(R.string.CreateChatPromoSubs), dialogMessage());
    }

    @Test
    public void paidCreatesEditsAndDeletesMyRoom() throws Exception {
        paidOnTheRooms();
        // bea's own session, to read her rooms from the backend.
        String bea = session("bea", "pw");

        // create (22): name, description, a photo from the gallery
        click(R.id.AddChat);
        assertEquals(22, Brivarex_2.status);
        // A new room has nothing to delete, so DeleteButton is gone.
        assertEquals(View.GONE, Brivarex_2.main.findViewById(R.id.DeleteButton).getVisibility());
        type(R.id.EditTextName, "Bea room");
        type(R.id.EditTextLookingFor, "all welcome");
        click(R.id.AddPhoto);
        // pick answers the gallery request that AddPhoto started.
        pick(photo());
        // The 16-pixel photo showing in AddPhoto proves the picked file was loaded.
        Screens.waitFor(() -> photoShown());
        click(R.id.ButtonContinue);
        Screens.waitFor(() -> Brivarex_2.status == 4 && Screens.texts().contains("Bea room"));
        // With a room of her own, the button now offers EditChat.
        assertTrue(Screens.texts().contains(string(R.string.EditChat)));
        String mine = backend("UserChatRooms", "session", bea, "filter", "my");
        assertTrue(mine, mine.contains("name=\"Bea room\"") && mine.contains("desc=\"all welcome\""));
        // A pattern, since the image URL's host and port are not fixed.
        assertTrue(mine, mine.matches("(?s).*image=\"http[^\"]+\".*"));

        // edit (28): the description and the photo come back; a new description is saved
        click(R.id.AddChat);
        assertEquals(28, Brivarex_2.status);
        // The saved description is filled in on the edit screen.
        assertEquals("all welcome", text(R.id.EditTextLookingFor));
        // The photo is loaded again from the room's image.
        Screens.waitFor(() -> photoShown());
        type(R.id.EditTextLookingFor, "closed on mondays");
        click(R.id.ButtonContinue);
        Screens.waitFor(() -> Brivarex_2.status == 4 && Screens.texts().contains("Bea room"));
        mine = backend("UserChatRooms", "session", bea, "filter", "my");
        assertTrue(mine, mine.contains("name=\"Bea room\"") && mine.contains("desc=\"closed on mondays\""));
        assertTrue(mine, mine.matches("(?s).*image=\"http[^\"]+\".*"));

        // delete (28)
        click(R.id.AddChat);
        assertEquals(28, Brivarex_2.status);
        click(R.id.DeleteButton);
        Screens.waitFor(() -> Brivarex_2.status == 4);
        Screens.waitFor(() -> Screens.texts().contains(string(R.string.CreateChat)));
        assertFalse(Screens.texts().contains("Bea room"));
        // An empty mychat in ChatRooms' answer means bea has no room left on the backend.
        assertTrue(backend("ChatRooms", "session", bea).contains("mychat=\"\""));

        // and a new one can be created again
        click(R.id.AddChat);
        assertEquals(22, Brivarex_2.status);
    }

    @Test
    public void aRoomWithoutANameIsRefusedWithTheServersMessage() throws Exception {
        paidOnTheRooms();
        click(R.id.AddChat);
        // Only a description is typed, so the name stays empty.
        type(R.id.EditTextLookingFor, "no name");
        click(R.id.ButtonContinue);
        Screens.waitFor(() -> Brivarex_2.status == 4);
        // The toast carries the backend's refusal text.
        Screens.waitFor(() -> "The chat room needs a name".equals(ShadowToast.getTextOfLatestToast()));
        // No room was made, so the button still offers to create one.
        assertEquals(string(R.string.CreateChat), text(R.id.AddChat));
    }

    /** The room's timer is a running thread that outlives a test: cancel it. */
    @After
    public void noTimer() {
        // JUnit 4 runs a subclass's @After before the superclass's, so the timer stops before
        // stopBackend runs.
        if (Brivarex_2.timer != null) Brivarex_2.timer.cancel();
    }

    // --- helpers ---

    /** Lets the main looper run what is due for a second. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 100 ms looper time make one simulated second; the 20 ms real sleeps let
        // background threads post their answers in between.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Registers a user (password "pw") with a chat room of that name; answers the user's session. */
    private String room(String user, String name) throws Exception {
        registered(user, "pw");
        String s = session(user, "pw");
        // The description is "about " plus the user, e.g. "about cal".
        backend("AddPrivateChat", "session", s, "name", name, "desc", "about " + user);
        return s;
    }

    private String roomId(String session) throws Exception {
        // The same pattern as attribute, on mychat: the owner's room id, or "" when he has none.
        return backend("ChatRooms", "session", session).replaceAll("(?s).*\\bmychat=\"([^\"]*)\".*", "$1");
    }

    /** Taps the row of the named room in the room list. */
    private static void open(String name) {
        ListView list = (ListView) Brivarex_2.main.findViewById(R.id.ChatroomList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no view to reuse builds a fresh row for any position, so rooms off
            // screen can be opened too.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.ChatName)).getText().toString().equals(name)) {
                // The click goes to ChatBlockLinear, the part of the row that opens the room.
                row.findViewById(R.id.ChatBlockLinear).performClick();
                return;
            }
        }
        throw new AssertionError("no room " + name);
    }

    /** Of every row of a list (the rows off screen too), the texts of the given views. */
    private static List<String> rows(int listId, int... views) {
        List<String> out = new ArrayList<>();
        ListView list = (ListView) Brivarex_2.main.findViewById(listId);
        // Answers empty rather than failing while the screen or its adapter is not there yet, so
        // waitFor can poll from the start.
        if (list == null || list.getAdapter() == null) return out;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row adds one entry per view id: 3 rooms with name and count give 6.
            for (int v : views) out.add(((TextView) row.findViewById(v)).getText().toString());
        }
        return out;
    }

    /** The rooms listed: name, number of chatters. */
    private static List<String> rows() {
        return rows(R.id.ChatroomList, R.id.ChatName, R.id.ChatUsers);
    }

    /** The room's lines: writer, text. */
    private static List<String> messages() {
        return rows(R.id.ChatList, R.id.Name, R.id.ChatComment);
    }

    /** The names in the chatter strip, when it is shown. */
    private static List<String> chatters() {
        List<String> out = new ArrayList<>();
        ViewGroup strip = (ViewGroup) Brivarex_2.main.findViewById(R.id.ChatterScrollLayout);
        // Names are read only when panelSideMenuBar is visible; otherwise the answer is empty,
        // even if the strip holds children.
        if (Brivarex_2.main.findViewById(R.id.panelSideMenuBar).getVisibility() == View.VISIBLE)
            for (int i = 0; i < strip.getChildCount(); i++)
                out.add(((TextView) strip.getChildAt(i).findViewById(R.id.Name)).getText().toString());
        return out;
    }

    /** The push channels this device's installation is subscribed to. */
    private static List<Object> channels() {
        List<Object> c = ParseInstallation.getCurrentInstallation().getList("channels");
        // The installation has no channels list until the first subscription, and that reads as
        // empty.
        return c == null ? new ArrayList<>() : c;
    }

    /** Hands AzaParse a chat push for the room of the given owner's session, as Parse's service would. */
    private void push(String ownerSession, String roomName, String alert) throws Exception {
        // The same fields the app's own pushes carry (Type 1, ChatId, ChatName), plus
        // FromBrivarex.
        JSONObject data = new JSONObject().put("alert", alert).put("Type", 1).put("ChatId", roomId(ownerSession))
                .put("ChatName", roomName).put("FromBrivarex", true);
        // Delivered straight to onReceive, with Parse's receive action and the data as a JSON
        // string under com.parse.Data.
        new AzaParse().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.parse.push.intent.RECEIVE").putExtra("com.parse.Data", data.toString()));
    }

    /** cal has a room where he wrote "hello there"; bea logs in and opens it. Answers cal's session. */
    private String inCalsRoom() throws Exception {
        String cal = room("cal", "Cal corner");
        backend("SendMessageChat", "session", cal, "chat", roomId(cal), "text", "hello there");
        loggedIn("bea", "pw");
        click(R.id.SideMenuChat);
        Screens.waitFor(() -> rows().contains("Cal corner"));
        open("Cal corner");
        // cal's single line, hello there, makes two entries.
        Screens.waitFor(() -> messages().size() == 2);
        return cal;
    }

    /** bea logs in and opens the chat rooms (4). */
    private void toTheRooms() throws Exception {
        loggedIn("bea", "pw");
        click(R.id.SideMenuChat);
        Screens.waitFor(() -> Brivarex_2.status == 4);
    }

    /** On the chat rooms, bea subscribes through the promo of AddChat while the store answers paid. */
    private void paidOnTheRooms() throws Exception {
        toTheRooms();
        // Set before the tap, so the purchase started from the promo comes back paid.
        PurchasingManager.setPaidForTest(true);
        click(R.id.AddChat);
        ShadowDialog.getLatestDialog().findViewById(R.id.PositiveButton).performClick();
        Screens.waitFor(() -> Brivarex_2.SUBSPAID);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Whether the room's photo (16 x 16, see photo()) shows in AddPhoto. */
    private static boolean photoShown() {
        Drawable d = ((ImageView) Brivarex_2.main.findViewById(R.id.AddPhoto)).getDrawable();
        // Width 16 matches photo(); any other drawable, or none, does not count.
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 16;
    }

    /** A small JPEG on the device. */
    private static File photo() throws Exception {
        // The same file every call, written over each time.
        return jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "room.jpg"), 16, 16);
    }
}
