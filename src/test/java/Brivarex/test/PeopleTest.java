/*
 * Registers users on the backend with a chosen sex, birth year, relationship, country, orientation
 * and photos, logs the app in as me, and checks the search grid, its drawer filters and paging, a
 * user's profile, friends lists, and blocking. Grids hold up to four users a row and are read
 * through cells, grid and names; tap, open and press drive the screens and wait on
 * Brivarex_2.status, dialogs or toasts. The backend is called directly both to set up other users
 * through their sessions and to check what the app changed. Touch mode is set before every test so
 * that flung lists stay where they stop.
 */
package Brivarex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6, 7, 11 and 12: search people, a user's profile, friends, block and unblock. */
public class PeopleTest extends AppTest {
    /** A phone's screen is in touch mode: lists keep no selected row that a layout would scroll back to. */
    @Before
    public void touchScreen() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    // ---------------------------------------------------------------- job 6: search

    @Test
    public void searchShowsTheOtherUsersFourToARow() throws Exception {
        for (String n : new String[] {"ann", "bob", "cid", "dee", "eve"}) registered(n, "pw1234");
        loggedIn("me", "pw1234");
        // Five others make a row of four and a row of one, in reverse order of registration, so
        // eve leads and ann sits alone on the second row.
        Screens.waitFor(() -> grid(R.id.SearchList).size() == 2);
        assertEquals(Arrays.asList(Arrays.asList("eve", "dee", "cid", "bob"), Arrays.asList("ann")), grid(R.id.SearchList));
    }

    @Test
    public void theDrawersFiltersNarrowTheSearch() throws Exception {
        person("ann", "FEMALE", 1990, "cx-profile-dating-1-single", "");
        person("amy", "FEMALE", 1960, "cx-profile-dating-1-single", "");
        person("abe", "MALE", 1990, "cx-profile-dating-1-single", "");
        person("ada", "FEMALE", 1990, "cx-profile-dating-2-married", "");
        person("eve", "FEMALE", 1990, "cx-profile-dating-1-single", "");
        loggedIn("me", "pw1234");
        // All five show before any filter is set.
        Screens.waitFor(() -> names(R.id.SearchList).size() == 5);

        // Every filter is set while the drawer is open and search closes it; only ann passes: amy
        // fails the 20 to 45 age range, abe the gender, ada the relationship, eve the name.
        drawer().open();
        type(R.id.EditTextUserName, "a");
        click(R.id.GenderFemale);
        assertEquals("Min. age Max. age", ((TextView) Brivarex_2.main.findViewById(R.id.ShowMinAge)).getHint() + " "
                + ((TextView) Brivarex_2.main.findViewById(R.id.ShowMaxAge)).getHint()); // the labels while no age is picked
        age(R.id.ShowMinAge, "20");
        age(R.id.ShowMaxAge, "45");
        click(R.id.ShowRelationship);
        pick(R.id.CustomDialogList, "Single");
        search("ann");
    }

    @Test
    public void aChosenCountryFiltersUntilAnyIsChosen() throws Exception {
        // Year 0 and empty fields leave birth date, sex and relationship at their blanks, so only
        // the country tells the two apart.
        person("ann", "", 0, "", "AR");
        person("bob", "", 0, "", "AU");
        loggedIn("me", "pw1234");
        Screens.waitFor(() -> names(R.id.SearchList).size() == 2);

        drawer().open();
        click(R.id.ShowLocation);
        pick(R.id.CountryList, "Argentina");
        search("ann");

        // Home opens the search afresh; the chosen country is kept, so the grid still shows only
        // ann.
        click(R.id.HomeButton); // the search screen anew: the drawer shows the chosen country
        assertEquals("Argentina", text(R.id.ShowLocation));
        Screens.waitFor(() -> names(R.id.SearchList).equals(Arrays.asList("ann")));
        drawer().open();
        click(R.id.ShowLocation);
        // Any drops the country filter and both return, bob first.
        pick(R.id.CountryList, "Any");
        search("bob", "ann");
    }

    @Test
    public void thePhotoFilterAndTheOrientationWheel() throws Exception {
        String ann = person("ann", "FEMALE", 0, "", "");
        String bob = person("bob", "MALE", 0, "", "");
        String cid = person("cid", "MALE", 0, "", "");
        String dan = person("dan", "MALE", 0, "", "");
        for (String s : new String[] {ann, dan}) backend("EditProfileMeta", "session", s, "lookingfor", "cx-profile-dating-1-strt");
        for (String s : new String[] {bob, cid}) backend("EditProfileMeta", "session", s, "lookingfor", "cx-profile-dating-3-gay");
        // bob is the only one without a photo, so the photo filter removes him and dan, cid and
        // ann remain.
        for (String s : new String[] {ann, cid, dan}) photo(s);
        loggedIn("me", "pw1234");
        Screens.waitFor(() -> names(R.id.SearchList).size() == 4);

        drawer().open();
        click(R.id.ShowPhoto);
        search("dan", "cid", "ann");

        drawer().open();
        click(R.id.DisableOrientation); // the wheel comes on at straight
        // With the wheel on at straight, cid, looking for gay, drops out; dan and ann stay.
        search("dan", "ann");

        drawer().open();
        ImageView wheel = (ImageView) Brivarex_2.main.findViewById(R.id.OrientationColors);
        // The touch lands at x 2, the wheel's left edge, halfway down its drawable; with the photo
        // filter still on, bob is gone, so cid alone is left.
        int middle = wheel.getDrawable().getIntrinsicHeight() / 2;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, middle, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2, middle, 0)); // left: gay, and so male
        search("cid");
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        for (int i = 1; i <= 25; i++) registered(String.format("u%02d", i), "pw1234");
        loggedIn("me", "pw1234");
        Screens.waitFor(() -> names(R.id.SearchList).size() > 0);
        ListView list = (ListView) Brivarex_2.main.findViewById(R.id.SearchList);
        // 25 others are registered but only the first page shows.
        assertEquals(5, list.getCount()); // a page of UserAmount (20) users, four to a row

        scrollToEnd(list);
        // The second page brings the last five: 25 users four to a row make seven rows, the last
        // holding only u01, the first registered.
        Screens.waitFor(() -> list.getCount() == 7);
        scrollToEnd(list);
        List<List<String>> shown = grid(R.id.SearchList);
        assertEquals(Arrays.asList("u01"), shown.get(shown.size() - 1));
        // Once every page has come, the spinner behind the list is invisible.
        assertEquals(View.INVISIBLE, Brivarex_2.main.findViewById(R.id.ProgressBheindList).getVisibility());
    }

    @Test
    public void aSearchThatFindsNobodySaysSo() throws Exception {
        registered("ann", "pw1234");
        loggedIn("me", "pw1234");
        Screens.waitFor(() -> names(R.id.SearchList).size() == 1);

        drawer().open();
        type(R.id.EditTextUserName, "zed");
        drawer().close();
        // A name nobody has must give the toast, an empty grid, and a spinner that goes away.
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Nothing found.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) Brivarex_2.main.findViewById(R.id.SearchList)).getChildCount());
        Screens.waitFor(() -> !Brivarex_2.main.findViewById(R.id.ProgressInsideList).isShown()); // the poll stops
    }

    // ---------------------------------------------------------------- job 7: a user's profile

    @Test
    public void tappingAUserInTheSearchOpensTheirProfile() throws Exception {
        String ann = person("ann", "FEMALE", 1990, "cx-profile-dating-1-single", "AR");
        backend("EditProfileMeta", "session", ann, "lookingfor", "cx-profile-dating-1-strt");
        backend("EditProfile", "session", ann, "desc", "Likes tango");
        photo(ann);
        photo(ann);
        loggedIn("me", "pw1234");
        open(R.id.SearchList, "ann", 12);
        // The expected age counts whole years from 1 January 1990, the birth date person sets for
        // a nonzero year.
        String age = String.valueOf(Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).getYears());
        assertEquals("ann\n" + age, text(R.id.SearchTitle));
        assertEquals("Argentina", text(R.id.TextBorn));
        assertEquals(age + "\nFemale", text(R.id.TextAge));
        assertEquals("Single\nStraight", text(R.id.TextSexualOrientation));
        assertEquals("Likes tango", text(R.id.TextViewLookingFor));
        // The pager's adapter is null until the gallery loads; ann uploaded two photos.
        Screens.waitFor(() -> pager() != null && pager().getCount() == 2); // her two photos

        // The panel stays hidden until the profile layout is tapped.
        assertEquals(View.GONE, Brivarex_2.main.findViewById(R.id.panel).getVisibility());
        click(R.id.ProfileLayout);
        assertShown(R.id.panel);

        click(R.id.ButtonBack);
        // Back must reach the search, status 5, with ann alone in it.
        Screens.waitFor(() -> Brivarex_2.status == 5 && names(R.id.SearchList).size() == 1);
    }

    @Test
    public void aMailSenderAndAChatterOpenTheirProfiles() throws Exception {
        String ann = person("ann", "", 0, "", "");
        String bob = person("bob", "", 0, "", "");
        loggedIn("me", "pw1234");
        backend("SendOne2OneMessage", "session", ann, "user", Brivarex_2.My_id, "text", "hello");
        backend("AddPrivateChat", "session", bob, "name", "Bobs room");
        // The regex keeps the digits of the last <i id> in bob's answer; he has only this room.
        String room = backend("ChatRooms", "session", bob).replaceAll("(?s).*<i id=\"(\\d+)\".*", "$1");
        backend("SendMessageChat", "session", bob, "chat", room, "text", "hi all");

        click(R.id.SideMenuMessage);
        Screens.waitFor(() -> Screens.texts().contains("ann"));
        clickText(Brivarex_2.main.findViewById(R.id.MailList), "ann");
        Screens.waitFor(() -> Brivarex_2.status == 12);
        // A user with no birth date shows the name and an empty age line.
        assertEquals("ann\n", text(R.id.SearchTitle));

        click(R.id.SideMenuChat);
        Screens.waitFor(() -> Screens.texts().contains("Bobs room"));
        clickText(Brivarex_2.main.findViewById(R.id.ChatroomList), "Bobs room");
        // Status 16 with bob's message shown is the room; Chatters lists who wrote, and bob's name
        // opens his profile.
        Screens.waitFor(() -> Brivarex_2.status == 16 && Screens.texts().contains("hi all"));
        click(R.id.Chatters);
        clickText(Brivarex_2.main.findViewById(R.id.ChatterScrollLayout), "bob");
        Screens.waitFor(() -> Brivarex_2.status == 12);
        assertEquals("bob\n", text(R.id.SearchTitle));
    }

    // ---------------------------------------------------------------- job 11: friends

    @Test
    public void addAFriendSeeThemInMyFriendsAndRemoveThem() throws Exception {
        registered("ann", "pw1234");
        loggedIn("me", "pw1234");
        open(R.id.SearchList, "ann", 12);
        assertShown(R.id.Add);

        // Adding swaps the Add icon for Remove.
        press(R.id.FriendLayout, "Friend added.", R.id.Remove);

        click(R.id.SideMenuFirends);
        Screens.waitFor(() -> Brivarex_2.status == 11 && names(R.id.FriendList).size() == 1);
        assertEquals(Arrays.asList("ann"), names(R.id.FriendList));
        open(R.id.FriendList, "ann", 12);
        assertShown(R.id.Remove);

        press(R.id.FriendLayout, "Friend removed.", R.id.Add);
        click(R.id.SideMenuFirends);
        // With the only friend removed, the friends list answers with the nothing-found toast.
        Screens.waitFor(() -> "Nothing found.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, names(R.id.FriendList).size());
    }

    /** A message that comes while my profile loads stays, and the profile's loading dialog closes with the load. */
    @Test
    public void aFriendAddedWhileMyProfileLoadsKeepsItsMessage() throws Exception {
        registered("ann", "pw1234");
        loggedIn("me", "pw1234");
        open(R.id.SearchList, "ann", 12);
        // Add is tapped and my profile opened at once, so the answer arrives while the profile
        // loads.
        click(R.id.FriendLayout);
        click(R.id.SideMenuProfile);
        Screens.waitFor(() -> Brivarex_2.status == 6 && dialogMessage().equals("Friend added."));
        // After the backend has answered, the message dialog must still show and no open dialog
        // may still carry the Loading title.
        Screens.answered();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String loading = Brivarex_2.main.getString(R.string.Loading);
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertFalse(d.isShowing() && d.findViewById(R.id.DialogTitle) != null
                    && loading.equals(((TextView) d.findViewById(R.id.DialogTitle)).getText().toString()));
    }

    @Test
    public void aUsersFriendsOpenTheirProfilesAndMineOpensMyOwn() throws Exception {
        String ann = person("ann", "", 0, "", "");
        person("bob", "", 0, "", "");
        loggedIn("me", "pw1234");
        // ann befriends me and bob from her own session, so her friends list holds those two.
        backend("AddFriend", "session", ann, "user", Brivarex_2.My_id);
        backend("AddFriend", "session", ann, "user", id("bob", "pw1234"));
        open(R.id.SearchList, "ann", 12);

        click(R.id.FriendButton);
        Screens.waitFor(() -> Brivarex_2.status == 13 && names(R.id.FriendList).size() == 2);
        assertEquals("ann:\nFriends", text(R.id.SearchTitle));
        // The expected order is bob, then me.
        assertEquals(Arrays.asList("bob", "me"), names(R.id.FriendList));

        open(R.id.FriendList, "bob", 12);
        assertEquals("bob\n", text(R.id.SearchTitle));

        click(R.id.ButtonBack);
        // me, opened from ann's friends, must land on status 6, not on 12.
        open(R.id.FriendList, "me", 6);
    }

    @Test
    public void myFriendsPageByUserAmount() throws Exception {
        loggedIn("me", "pw1234");
        for (int i = 1; i <= 21; i++) {
            String name = String.format("f%02d", i);
            registered(name, "pw1234");
            // me adds 21 friends; a page of 20 makes five rows and the 21st comes as a sixth row
            // holding f01 alone.
            backend("AddFriend", "session", Brivarex_2.SessionId, "user", id(name, "pw1234"));
        }
        click(R.id.SideMenuFirends);
        Screens.waitFor(() -> names(R.id.FriendList).size() > 0);
        ListView list = (ListView) Brivarex_2.main.findViewById(R.id.FriendList);
        assertEquals(5, list.getCount());

        scrollToEnd(list);
        Screens.waitFor(() -> list.getCount() == 6);
        scrollToEnd(list);
        List<List<String>> shown = grid(R.id.FriendList);
        assertEquals(Arrays.asList("f01"), shown.get(shown.size() - 1));
    }

    // ---------------------------------------------------------------- job 12: block and unblock

    @Test
    public void blockingHidesTheUserUntilUnblocked() throws Exception {
        String bob = person("bob", "", 0, "", "");
        loggedIn("me", "pw1234");
        backend("AddFriend", "session", Brivarex_2.SessionId, "user", id("bob", "pw1234"));
        open(R.id.SearchList, "bob", 12);
        assertShown(R.id.Block);

        press(R.id.BlockLayout, "User blocked.", R.id.UnBlock);
        // The backend's answer to bob's own search must contain NothingFound.
        assertTrue(backend("SearchHome", "session", bob).contains("NothingFound")); // nor does he find me
        click(R.id.HomeButton);
        Screens.waitFor(() -> "Nothing found.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        click(R.id.SideMenuFirends); // he is still my friend: his profile shows him blocked
        open(R.id.FriendList, "bob", 12);
        assertShown(R.id.UnBlock);
        press(R.id.BlockLayout, "User unblocked.", R.id.Block);
        click(R.id.HomeButton);
        Screens.waitFor(() -> names(R.id.SearchList).equals(Arrays.asList("bob")));
    }

    @Test
    public void blockAndUnblockOnThePandoraGalleryToggle() throws Exception {
        String bob = person("bob", "", 0, "", "");
        loggedIn("me", "pw1234");
        backend("GrantAccess", "session", bob, "user", Brivarex_2.My_id);
        open(R.id.SearchList, "bob", 12);
        click(R.id.GalleryLayout);
        Screens.waitFor(() -> Brivarex_2.status == 31);
        assertEquals("Pandora: bob", text(R.id.SearchTitle));

        press(R.id.BlockLayout, "User blocked.", R.id.UnBlock);
        // profileOf reads the blocked attribute as the app's user sees it on the backend.
        assertTrue(profileOf(id("bob", "pw1234")).contains("blocked=\"true\""));
        press(R.id.BlockLayout, "User unblocked.", R.id.Block); // the second tap unblocks
        assertTrue(profileOf(id("bob", "pw1234")).contains("blocked=\"false\""));
    }

    // ---------------------------------------------------------------- helpers

    /** Registers a user and fills the profile step 3 of the register screens sets; answers the session. */
    private String person(String name, String sex, int year, String relationship, String country) throws Exception {
        registered(name, "pw1234");
        String s = session(name, "pw1234");
        // A zero year leaves day, month and year empty; any other year sets 1 January of it. An
        // empty relationship is sent as the no-answer value.
        backend("EditProfileByRegister", "session", s, "sex", sex, "day", year == 0 ? "" : "1", "month", year == 0 ? "" : "1",
                "year", year == 0 ? "" : String.valueOf(year), "relationship", relationship.isEmpty() ? "cx-profile-dating-0-noanswer" : relationship,
                "country", country);
        // The session is returned so tests can act as this user on the backend.
        return s;
    }

    /** The user's profile as the app's user sees it on the backend. */
    private String profileOf(String id) throws Exception {
        return backend("OpenProfileFriends", "session", Brivarex_2.SessionId, "user", id);
    }

    /** Uploads a small picture to the user's gallery, as the app does. */
    private void photo(String session) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 RGB PNG is enough; the multipart body is written by hand: the session field,
        // the file part, then the closing boundary.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        String b = "photoboundary";
        HttpURLConnection c = (HttpURLConnection) new URL(AsyncXML.server + "UploadPreview").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"session\"\r\n\r\n" + session + "\r\n--" + b
                    + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes("UTF-8"));
            out.write(png.toByteArray());
            // The final delimiter ends with two dashes to close the body.
            out.write(("\r\n--" + b + "--\r\n").getBytes("UTF-8"));
        }
        // The \A delimiter reads the whole answer, which must contain Executed.
        assertTrue(new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("Executed"));
    }

    private static android.widget.SlidingDrawer drawer() {
        return (android.widget.SlidingDrawer) Brivarex_2.main.findViewById(R.id.slidingDrawer1);
    }

    /** Closes the drawer, which searches, and waits until the grid shows the names expected. */
    private static void search(String... expected) {
        drawer().close();
        Screens.waitFor(() -> names(R.id.SearchList).equals(Arrays.asList(expected)));
    }

    /** Sets an age label through its number picker: type the number, Ok. */
    private static void age(int label, String years) {
        click(label);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.NumEdit)).setText(years);
        d.findViewById(R.id.Ok).performClick();
        // After Ok the label must show the number typed.
        assertEquals(years, text(label));
    }

    /** Taps the row showing label in the latest dialog's list. */
    private static void pick(int list, String label) {
        Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(list) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(list)).getChildCount() > 0);
        ListView l = (ListView) ShadowDialog.getLatestDialog().findViewById(list);
        for (int i = 0; i < l.getChildCount(); i++) {
            View row = l.getChildAt(i);
            // Rows are either plain TextViews or layouts with a Name view.
            TextView t = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.Name);
            if (t.getText().toString().equals(label)) {
                // A row with its own listener is clicked; otherwise the list's item click is fired
                // with the adapter position, first visible plus i.
                if (row.hasOnClickListeners()) row.performClick();
                else l.performItemClick(row, l.getFirstVisiblePosition() + i, 0);
                return;
            }
        }
        throw new AssertionError(label + " not in the list");
    }

    /** Clicks the view under root that shows text, or the nearest of its parents that handles clicks. */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError(text + " not shown; screen " + Screens.texts());
        while (!v.hasOnClickListeners() && v != root) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        // Only shown TextViews with exactly the text match, the first in tree order.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Waits for a user in a grid (search or friends), taps them and waits for the screen their profile opens. */
    private static void open(int list, String name, int screen) {
        Screens.waitFor(() -> names(list).contains(name));
        tap(list, name);
        // screen is the status the profile must reach: 12 for another user, 6 for me.
        Screens.waitFor(() -> Brivarex_2.status == screen);
    }

    /** Taps a button of the profile, waits for the message it ends with and checks the icon it leaves shown. */
    private static void press(int button, String message, int icon) {
        click(button);
        // The message is waited for, since the backend answers asynchronously.
        Screens.waitFor(() -> dialogMessage().equals(message));
        assertShown(icon);
    }

    private static void assertShown(int id) {
        assertEquals(View.VISIBLE, Brivarex_2.main.findViewById(id).getVisibility());
    }

    /** Taps a user's cell in a grid (search or friends). */
    private static void tap(int list, String name) {
        for (List<View> row : cells(list))
            for (View cell : row)
                if (((TextView) cell.findViewById(R.id.Name)).getText().toString().equals(name)) {
                    cell.performClick();
                    return;
                }
        throw new AssertionError(name + " not in the grid " + grid(list));
    }

    /** A grid as shown: the names of each row on screen. */
    private static List<List<String>> grid(int list) {
        List<List<String>> rows = new ArrayList<>();
        for (List<View> cells : cells(list)) {
            List<String> row = new ArrayList<>();
            for (View cell : cells) row.add(((TextView) cell.findViewById(R.id.Name)).getText().toString());
            rows.add(row);
        }
        return rows;
    }

    /** The filled cells (User1 to User4) of each row on screen. */
    private static List<List<View>> cells(int list) {
        List<List<View>> rows = new ArrayList<>();
        ListView lv = (ListView) Brivarex_2.main.findViewById(list);
        // A missing list gives no rows, so waits on names keep polling instead of failing.
        for (int r = 0; lv != null && r < lv.getChildCount(); r++) {
            List<View> row = new ArrayList<>();
            for (int cell : new int[] {R.id.User1, R.id.User2, R.id.User3, R.id.User4}) {
                ViewGroup c = (ViewGroup) lv.getChildAt(r).findViewById(cell);
                // Empty cells have no children and are left out, so the last row may hold fewer
                // than four.
                if (c.getChildCount() > 0) row.add(c);
            }
            rows.add(row);
        }
        return rows;
    }

    private static List<String> names(int list) {
        List<String> all = new ArrayList<>();
        for (List<String> row : grid(list)) all.addAll(row);
        return all;
    }

    private static android.support.v4.view.PagerAdapter pager() {
        // Null while the gallery view has no adapter yet; callers wait for it.
        return ((ViewPager) Brivarex_2.main.findViewById(R.id.GalleryView)).getAdapter();
    }

    /** Flings the list upwards until its last row shows; the list reports it is idle when each fling ends. */
    private static void scrollToEnd(ListView lv) {
        // At most ten flings, each followed by three seconds of idle main-looper time so it
        // finishes and the idle state is reported.
        for (int i = 0; i < 10 && lv.getLastVisiblePosition() < lv.getCount() - 1; i++) {
            lv.fling(3000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
    }
}
