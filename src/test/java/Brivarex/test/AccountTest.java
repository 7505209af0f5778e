/*
 * Robolectric tests that drive the app by tapping views found on Brivarex_2.main, then check both
 * what the screen shows and what the backend stored. Each test starts from an inherited launch
 * helper or from facebookLogin. It waits with Screens.waitFor for Brivarex_2.status to reach a
 * screen number, and reads results through the small view helpers at the bottom. The step order
 * matters because most taps open a dialog that pick or setDate read through
 * ShadowDialog.getLatestDialog, so the intended dialog must be the latest one shown.
 */
package Brivarex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.view.ViewPager;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import java.io.File;
import java.time.LocalDate;
import java.time.Period;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3, 4 and 8: register, Facebook sign-up, my profile. */
public class AccountTest extends AppTest {

    /** Job 3: the three register screens with a photo from the phone's pictures; my profile then shows it all. */
    @Test
    public void registersThroughThreeScreensAndTheProfileShowsIt() throws Exception {
        launch();
        fillRegister("ann");
        // Register is screen 1. The later waits use 2, 3, 5 and 6 for photo, details, search and
        // my profile.
        assertEquals(1, Brivarex_2.status);
        click(R.id.TosCheck);
        click(R.id.ButtonContinue);
        // The first continue goes through the backend, so it is waited on. The photo step's
        // continue is asserted at once because step 3 appears without a round trip.
        Screens.waitFor(() -> Brivarex_2.status == 2);

        click(R.id.AddPhoto);
        // pickPhoto's JPEG is 200 x 160, so a shown width of 100 is the halved decode. The full
        // 200 width appears only when the server copy loads at the end.
        pickPhoto();
        assertEquals(100, shownBitmapWidth(R.id.AddPhoto)); // the picked photo, decoded at half size
        click(R.id.ButtonContinue);
        assertEquals(3, Brivarex_2.status);

        click(R.id.GenderFemale);
        // DatePicker months are zero-based, so 3 is April, which is why later checks expect
        // 4/15/1990.
        setDate(1990, 3, 15);
        click(R.id.ShowLocation);
        ListView countries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.CountryList);
        int ar = Brivarex_2.World_Desc.indexOf("Argentina");
        // The row is found by the country's index in World_Desc, which the test takes to match the
        // list's rows. The same index is passed as the position and the id.
        countries.performItemClick(countries.getAdapter().getView(ar, null, countries), ar, ar);
        assertEquals("Argentina", text(R.id.ShowLocation));
        click(R.id.ShowRelationship);
        pick(1); // Single
        click(R.id.ShowEtniticy);
        pick(3); // Latin
        touchWheelRight(); // lesbian
        type(R.id.EditTextLookingFor, "likes hiking");
        click(R.id.ButtonContinue);
        Screens.waitFor(() -> Brivarex_2.status == 5);
        // Polls OpenProfile for the current session until the reply holds the lookingfor value
        // expected after the right-edge wheel touch. The screen change alone does not prove the
        // save finished.
        Screens.waitFor(() -> backendSays("lookingfor=\"cx-profile-dating-4-les\"", "OpenProfile"));

        click(R.id.MenuButton);
        click(R.id.SideMenuProfile);
        Screens.waitFor(() -> Brivarex_2.status == 6);
        // Age is computed from today's date so the expected title keeps matching as years pass. A
        // run on the day before the birthday expects one year less than a run on it.
        String age = String.valueOf(Period.between(LocalDate.of(1990, 4, 15), LocalDate.now()).getYears());
        assertEquals("ann,\n" + age, text(R.id.SearchTitle));
        assertEquals("Argentina", text(R.id.TextBorn));
        assertEquals("4/15/1990", text(R.id.TextDateBirthSet));
        // Saved text comes back as the field's hint, not its text, which is why hint() is read
        // here.
        assertEquals("likes hiking", hint(R.id.EditTextLookingFor));
        assertEquals(Brivarex_2.main.getString(R.string.Single), text(R.id.ShowRelationship));
        assertEquals(Brivarex_2.main.getString(R.string.Latin), text(R.id.ShowEtniticy));
        assertEquals(R.drawable.gender_button_female, shownImage(R.id.GenderFemale));
        assertEquals(R.drawable.sexorient_arrow_right, shownImage(R.id.OrientationArrow));
        // The profile first shows the picture and later swaps in the uploaded one at its full 200
        // width, so that is waited for.
        Screens.waitFor(() -> shownBitmapWidth(R.id.AddPhoto) == 200); // the uploaded photo
    }

    /** Register's rules: unticked terms do nothing, bad characters warn, a taken name shows the server's message. */
    @Test
    public void registerWarnsOnBadCharactersAndShowsTheServersRefusal() throws Exception {
        // An account named ann exists before launch, so the later plain "ann" is refused by the
        // server as taken.
        registered("ann", "pass1");
        launch();
        fillRegister("ann_2");
        click(R.id.ButtonContinue);
        // With the terms box unticked, continue shows no dialog at all; null means none has been
        // shown in this test.
        assertEquals(null, ShadowDialog.getLatestDialog());
        click(R.id.TosCheck);
        click(R.id.ButtonContinue);
        // ann_2 is refused locally: the warning is present at once, with no wait.
        assertEquals(Brivarex_2.main.getString(R.string.WrongCharacter), dialogMessage());

        type(R.id.EditTextName, "ann");
        click(R.id.ButtonContinue);
        // The taken-name refusal comes from the server, so its text is waited for and matched only
        // by a fragment. Status stays on register.
        Screens.waitFor(() -> dialogMessage().contains("already in use"));
        assertEquals(1, Brivarex_2.status);
    }

    /** LoginFromRegisterResult: a login refused right after registering shows the server's message. */
    @Test
    public void aLoginRefusedAfterRegisteringShowsTheMessage() throws Exception {
        launch();
        fillRegister("ann");
        click(R.id.TosCheck);
        click(R.id.ButtonContinue);
        // The account is made; before the app logs in with it, its password changes on another device.
        String other = "";
        // Tries up to 300 times, 50 ms apart (about 15 s), until session() returns a 36-character
        // id of hex digits and dashes, that is, until the account exists and accepts the password.
        for (int i = 0; i < 300 && !other.matches("[-0-9a-f]{36}"); i++) {
            Thread.sleep(50);
            other = session("ann", "pass1");
        }
        // Changing the password through the second session makes the app's own login with the old
        // one fail.
        backend("EditPassword", "session", other, "old", "pass1", "new", "pass2", "confirm", "pass2");
        Screens.waitFor(() -> dialogMessage().equals("Wrong user name or password"));
        assertEquals(1, Brivarex_2.status);
        // The refused login leaves no session id behind.
        assertEquals("", Brivarex_2.SessionId);
    }

    /** Job 4: Facebook sign-up with a signed-in user ends on register step 3 with its data, then search. */
    @Test
    public void facebookSignUpFillsStepThree() throws Exception {
        // The locale's country part, AR, decides the country shown and later stored, which the
        // backend reports as country AR.
        facebookLogin(laura("es_AR"));
        Screens.waitFor(() -> Brivarex_2.status == 3);
        assertEquals(R.drawable.gender_button_female, shownImage(R.id.GenderFemale));
        assertEquals("4/15/1990", text(R.id.TextDateBirthSet));
        assertEquals("Argentina", text(R.id.ShowLocation));
        click(R.id.ButtonContinue);
        Screens.waitFor(() -> Brivarex_2.status == 5);
        Screens.waitFor(() -> backendSays("country=\"AR\"", "OpenProfile"));
        String me = backend("OpenProfile", "session", Brivarex_2.SessionId);
        int age = Period.between(LocalDate.of(1990, 4, 15), LocalDate.now()).getYears();
        // The whole profile reply is the failure message, so a failing run shows what the server
        // stored.
        assertTrue(me, me.contains("name=\"LauraSM\"") && me.contains("age=\"" + age + "\"") && me.contains("sex=\"Female\""));

        // she logs out and comes back through Facebook: the same account logs in
        click(R.id.MenuButton);
        click(R.id.SideMenuSetting);
        click(R.id.LogOut);
        // 18 is pre-login, where the Facebook button is.
        Screens.waitFor(() -> Brivarex_2.status == 18);
        click(R.id.FacebookLogin);
        // Both conditions are waited on, so the id read next belongs to the new session.
        Screens.waitFor(() -> Brivarex_2.status == 3 && !Brivarex_2.SessionId.isEmpty());
        // The same account means the id the backend reports equals the My_id the app kept.
        assertEquals(Brivarex_2.My_id, attribute(backend("OpenProfile", "session", Brivarex_2.SessionId), "id"));
    }

    /** A Facebook user whose country is not in the country list gets step 3 with "Any". */
    @Test
    public void facebookSignUpFromAnUnlistedCountryShowsAny() {
        facebookLogin(laura("en_NZ"));
        Screens.waitFor(() -> Brivarex_2.status == 3);
        // The NZ country part is not in the list, so the location falls back to the Any string.
        assertEquals(Brivarex_2.main.getString(R.string.Any), text(R.id.ShowLocation));
    }

    /** A Facebook user who shares no locale gets step 3 too. */
    @Test
    public void facebookSignUpWithoutALocaleReachesStepThree() {
        // With a null locale only the gender is checked, since the location has nothing to come
        // from.
        facebookLogin(laura(null));
        Screens.waitFor(() -> Brivarex_2.status == 3);
        assertEquals(R.drawable.gender_button_female, shownImage(R.id.GenderFemale));
    }

    /** With nobody signed in to Facebook, the waiting dialog closes and pre-login stays. */
    @Test
    public void facebookWithNobodySignedInStaysOnPreLogin() {
        facebookLogin(null);
        // Read right after the tap, while the login has not ended, so this is the waiting dialog.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // The login callback without a user cancels the dialog. The test waits for that instead of
        // assuming timing.
        Screens.waitFor(() -> !waiting.isShowing());
        assertEquals(18, Brivarex_2.status);
        assertEquals("", Brivarex_2.SessionId);
    }

    /** LoginFromRegisterFBResult: a login refused after the Facebook sign-up shows the server's message. */
    @Test
    public void aRefusedFacebookLoginShowsTheMessage() throws Exception {
        facebookLogin(laura("es_AR"));
        // The main thread runs one message at a time until the account exists with the password the
        // backend made; that password then changes on another device before the app logs in with it.
        long end = System.currentTimeMillis() + 15_000;
        // Running one task at a time stops as soon as RegisterPassword is set, before the login
        // that follows can run. The loop gives up after 15 s.
        while (Brivarex_2.RegisterPassword.isEmpty() && System.currentTimeMillis() < end) {
            // An idle looper has no task to run, so the loop sleeps 10 ms before checking again.
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        String made = Brivarex_2.RegisterPassword;
        // session() logs in with the backend-made password to get the session that EditPassword
        // needs.
        backend("EditPassword", "session", session("LauraSM", made), "old", made, "new", "pass2", "confirm", "pass2");
        Screens.waitFor(() -> dialogMessage().equals("Wrong user name or password"));
        // Unlike the plain register case, the refused Facebook login returns to pre-login, 18.
        assertEquals(18, Brivarex_2.status);
    }

    /** Job 8: open my profile, edit and save its fields, add a photo; the saved values come back. */
    @Test
    public void editsAndSavesMyProfile() throws Exception {
        loggedIn("bea", "pass22");
        click(R.id.MenuButton);
        click(R.id.SideMenuProfile);
        Screens.waitFor(() -> Brivarex_2.status == 6);
        // This account has no age yet, so the title is the name, a comma and an empty line.
        assertEquals("bea,\n", text(R.id.SearchTitle));

        click(R.id.ButtonOpenProfile); // opens the panel
        type(R.id.TextName, "beatriz");
        type(R.id.EditTextLookingFor, "plays chess");
        click(R.id.GenderMale);
        // Month index 10 is November, shown as 11/3/1985.
        setDate(1985, 10, 3);
        click(R.id.ShowRelationship);
        pick(2); // Married
        click(R.id.ShowGenderID);
        pick(2); // Transgender
        click(R.id.ButtonOpenProfile); // saves and closes the panel
        // The title is rebuilt from the saved profile, so the new name showing means the save
        // finished.
        Screens.waitFor(() -> text(R.id.SearchTitle).startsWith("beatriz"));
        assertEquals("beatriz", hint(R.id.TextName));
        assertEquals("plays chess", hint(R.id.EditTextLookingFor));
        assertEquals("11/3/1985", text(R.id.TextDateBirthSet));
        assertEquals(Brivarex_2.main.getString(R.string.Married), text(R.id.ShowRelationship));
        assertEquals(Brivarex_2.main.getString(R.string.Transgender), text(R.id.ShowGenderID));
        assertEquals(R.drawable.gender_button_male, shownImage(R.id.GenderMale));
        // With explicit fields the helper calls Login directly. A reply without Wrong means the
        // renamed user logs in with the unchanged password.
        assertFalse(backendSays("Wrong", "Login", "user", "beatriz", "pass", "pass22")); // the new name logs in

        click(R.id.AddPhoto);
        pickPhoto();
        // A new photo first shows a moderation notice.
        assertEquals(Brivarex_2.main.getString(R.string.ModerateTitle), dialogMessage());
        // MyGallery's reply holds an /img/ path once the upload is stored.
        Screens.waitFor(() -> backendSays("/img/", "MyGallery"));
        click(R.id.MenuButton);
        click(R.id.SideMenuProfile);
        Screens.waitFor(() -> shownBitmapWidth(R.id.AddPhoto) == 200);
        // Only the uploaded photo is in the gallery pager.
        assertEquals(1, ((ViewPager) Brivarex_2.main.findViewById(R.id.GalleryView)).getAdapter().getCount());
    }

    /** With no gender saved, my profile's wheel asks for one first; a chosen gender turns the wheel on. */
    @Test
    public void myProfileWithoutAGenderAsksForOneBeforeTheWheel() throws Exception {
        loggedIn("bea", "pass22");
        click(R.id.MenuButton);
        click(R.id.SideMenuProfile);
        Screens.waitFor(() -> Brivarex_2.status == 6);
        click(R.id.ButtonOpenProfile);
        click(R.id.OrientationColors);
        // With no gender saved yet, the wheel refuses with a message instead of setting an
        // orientation.
        assertEquals(Brivarex_2.main.getString(R.string.MustSelectGender), dialogMessage());

        click(R.id.GenderMale);
        touchWheelRight(); // lesbian: the wheel sets female
        assertEquals(R.drawable.sexorient_arrow_right, shownImage(R.id.OrientationArrow));
        assertEquals(R.drawable.gender_button_female, shownImage(R.id.GenderFemale));
    }

    // ------------------------------------------------------------------ helpers

    /** Opens register from pre-login and fills it in: the given name, an e-mail, password pass1. */
    private static void fillRegister(String name) {
        click(R.id.Register);
        type(R.id.EditTextEmail, "ann@mail.example");
        type(R.id.EditTextName, name);
        type(R.id.EditTextPassword, "pass1");
    }

    /** Starts the app with the user signed in to Facebook (null: nobody) and taps its login. */
    private void facebookLogin(GraphUser user) {
        // This sets which user the login callback will receive, so it must run before launch and
        // the tap.
        Session.signInForTest(user);
        launch();
        click(R.id.FacebookLogin);
    }

    /** In the shown chooser, picks a photo from the phone's pictures: a JPEG, 200 x 160. */
    private void pickPhoto() throws Exception {
        // The chooser dialog has its own AddPhoto view, distinct from the screen's, so it is
        // looked up through the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.AddPhoto).performClick();
        // The file-taking pick overload is inherited. It answers the app's picture request with
        // this freshly written JPEG.
        pick(jpeg(new File(RuntimeEnvironment.getApplication().getFilesDir(), "beach.jpg"), 200, 160));
        // Idling runs the decode and display queued on the main looper, so callers can check the
        // view straight after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean backendSays(String expected, String task, String... fields) {
        try {
            // With no fields the current session is used, read at each call, so it follows a login
            // that happens during a wait.
            return backend(task, fields.length > 0 ? fields : new String[] {"session", Brivarex_2.SessionId}).contains(expected);
        } catch (Exception e) {
            // Checked exceptions are wrapped so the helper fits inside waitFor's lambda.
            throw new AssertionError(e);
        }
    }

    private static void setDate(int year, int month, int day) {
        click(R.id.TextDateBirthSet);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based here: 3 is April and 10 is November.
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date-set callback so the shown date is updated before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row n of the shown list dialog. */
    private static void pick(int n) {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.CustomDialogList);
        // The row view's own click handler is used rather than the list's item click, so adapter
        // rows must handle the tap themselves.
        list.getAdapter().getView(n, null, list).performClick();
    }

    /** Touches the orientation wheel at its right edge. */
    private static void touchWheelRight() {
        View wheel = Brivarex_2.main.findViewById(R.id.OrientationColors);
        // r is half the wheel drawable's height, so (2r, r) is the middle of its right edge when
        // the drawable sits at the view's top left. For example, a height of 300 gives a touch at
        // (300, 150).
        int r = Brivarex_2.main.getResources().getDrawable(R.drawable.sexorient).getIntrinsicHeight() / 2;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap with no movement.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2 * r, r, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 2 * r, r, 0));
    }

    private static String hint(int id) {
        return ((TextView) Brivarex_2.main.findViewById(id)).getHint().toString();
    }

    private static int shownImage(int id) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so images are
        // compared by id rather than by pixels.
        return shadowOf(((ImageView) Brivarex_2.main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int shownBitmapWidth(int id) {
        Drawable d = ((ImageView) Brivarex_2.main.findViewById(id)).getDrawable();
        // Returns -1 when the view shows no bitmap, for example no drawable at all, so width
        // checks fail rather than throw.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }
}
