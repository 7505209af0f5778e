/*
 * Robolectric tests that drive the gallery, the Pandora gallery, Pandora access requests and the
 * full-size viewer through the app's own views, then check the backend's answers. Each step acts
 * on a view and then waits on a condition over the static Brivarex_2 fields (status, main,
 * SessionId, ImageOrVideo) or on the shown views before going on. pager, pages and shownPage read
 * the ViewPager's state. choose and add feed real files back through the dialogs' activity
 * results. find and tap locate a shown text and click it the way a finger would.
 */
package Brivarex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import altalio.parse.AzaParse;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** Jobs 21 to 24: my gallery, my Pandora gallery and friends, Pandora access, the full-size viewer. */
public class GalleryTest extends AppTest {

    /** Job 21: two photos (camera, picker) and a video into my gallery; paged through; the shown one deleted. */
    @Test
    public void myGallery() throws Exception {
        loggedIn("ana", "pass11");
        click(R.id.SideMenuGallery);
        Screens.waitFor(() -> Brivarex_2.status == 9);
        Screens.answered(); // empty: no page, and the spinner stops
        // pages() <= 0 accepts both -1 (no pager or no adapter yet) and an adapter with no items.
        Screens.waitFor(() -> pages() <= 0 && !Brivarex_2.main.findViewById(R.id.ProgressInsideImage).isShown());
        add(R.id.TakePhoto, "Pic.jpg");
        assertEquals("Your file was sent. It will be shown once it has been checked.", dialogMessage());
        add(R.id.AddPhoto, "beach.jpg");
        add(R.id.TakeVideo, "clip.mp4");

        click(R.id.SideMenuGallery);
        // The gallery is opened again so the three uploads are listed; a non-null shownPage also
        // means the pager has been laid out.
        Screens.waitFor(() -> pages() == 3 && shownPage() != null);
        // The image tag identifies each item, and it is later searched for in the backend's
        // gallery answer.
        String video = (String) shownPage().findViewById(R.id.GalleryImage).getTag();
        assertTrue(shownPage().findViewById(R.id.GalleryVideo).isShown()); // newest first: the video, with its play mark
        shownPage().findViewById(R.id.GalleryImage).performClick();
        assertEquals("video/*", shadowOf(app.get()).getNextStartedActivity().getType());
        // Passing false jumps without smooth scrolling, so the page's left edge matches the
        // pager's scrollX once it is laid out.
        pager().setCurrentItem(1, false);
        Screens.waitFor(() -> shownPage() != null);
        String beach = (String) shownPage().findViewById(R.id.GalleryImage).getTag();
        assertFalse(shownPage().findViewById(R.id.GalleryVideo).isShown());
        pager().setCurrentItem(2, false);
        // The tag check stops the wait from passing on the beach page, which shownPage may still
        // return before the pager has moved to page 2.
        Screens.waitFor(() -> shownPage() != null && !beach.equals(shownPage().findViewById(R.id.GalleryImage).getTag()));
        String pic = (String) shownPage().findViewById(R.id.GalleryImage).getTag();

        // Newest first gives video, beach, pic, so removing page 1 deletes beach and leaves video
        // and pic.
        pager().setCurrentItem(1, false);
        click(R.id.RemoveImageLayout);
        Screens.waitFor(() -> pages() == 2 && shownPage() != null);
        String gallery = backend("MyGallery", "session", Brivarex_2.SessionId);
        // The backend text is the assertion message, so a failure prints the whole answer.
        assertFalse(gallery, gallery.contains(beach));
        assertTrue(gallery, gallery.contains(video) && gallery.contains(pic));
        click(R.id.RemoveImageLayout);
        Screens.waitFor(() -> pages() == 1 && shownPage() != null);
        click(R.id.RemoveImageLayout); // the last photo: the pager keeps no page of it
        Screens.answered();
        // A child count of zero shows that no page view stays behind after the last item is
        // removed.
        Screens.waitFor(() -> pages() == 0 && pager().getChildCount() == 0);
    }

    /** Fewer than 15 photos page with the dots, 15 or more with the titled indicator. */
    @Test
    public void fifteenPhotosSwitchTheDotsForTitles() throws Exception {
        loggedIn("ana", "pass11");
        click(R.id.SideMenuGallery);
        Screens.waitFor(() -> Brivarex_2.status == 9);
        Screens.answered();
        // The add helper waits for each upload's toast, so the 14 uploads run one after another.
        for (int i = 0; i < 14; i++) add(R.id.TakePhoto, "Pic.jpg");
        click(R.id.SideMenuGallery);
        Screens.waitFor(() -> pages() == 14);
        // At 14 items the view with id titles is shown and the one with id indicator is hidden.
        assertTrue(Brivarex_2.main.findViewById(R.id.titles).isShown());
        assertFalse(Brivarex_2.main.findViewById(R.id.indicator).isShown());

        add(R.id.TakePhoto, "Pic.jpg");
        click(R.id.SideMenuGallery);
        Screens.waitFor(() -> pages() == 15);
        assertFalse(Brivarex_2.main.findViewById(R.id.titles).isShown());
        assertTrue(Brivarex_2.main.findViewById(R.id.indicator).isShown());
        // Page titles count from 1 over the total, so page 0 of 15 reads "P. 1/15".
        assertEquals("P. 1/15", pager().getAdapter().getPageTitle(0));

        // Removing one photo at 15 brings the count back to 14, which checks that the switch
        // between the two views also works in reverse.
        click(R.id.RemoveImageLayout);
        Screens.waitFor(() -> pages() == 14);
        assertTrue(Brivarex_2.main.findViewById(R.id.titles).isShown());
        assertFalse(Brivarex_2.main.findViewById(R.id.indicator).isShown());
    }

    /** Job 22: a photo into my Pandora gallery, seen on coming back, deleted; my Pandora friends. */
    @Test
    public void myPandoraGalleryAndFriends() throws Exception {
        registered("bob", "pass22");
        loggedIn("ana", "pass11");
        backend("GrantAccess", "session", session("ana", "pass11"), "user", id("bob", "pass22")); // from ana's other device
        click(R.id.SideMenuPandora);
        Screens.waitFor(() -> Brivarex_2.status == 29);
        Screens.answered();
        add(R.id.TakePhoto, "Pic.jpg");

        // Opening the gallery (status 9) and then returning makes the Pandora gallery load again,
        // which is the "coming back" case.
        click(R.id.GalleryLayout);
        Screens.waitFor(() -> Brivarex_2.status == 9);
        Screens.answered();
        click(R.id.GalleryLayout);
        // The tag must be non-empty because the page can be shown before its image tag is set.
        Screens.waitFor(() -> Brivarex_2.status == 29 && shownPage() != null && !"".equals(shownPage().findViewById(R.id.GalleryImage).getTag()));
        String pic = (String) shownPage().findViewById(R.id.GalleryImage).getTag();
        assertTrue(backend("MyPandoraGallery", "session", Brivarex_2.SessionId).contains(pic));
        // The photo went into the Pandora gallery only, not into the ordinary one.
        assertFalse(backend("MyGallery", "session", Brivarex_2.SessionId).contains(pic));

        click(R.id.RemoveImageLayout);
        Screens.waitFor(() -> pages() == 0);
        // "NothingFound" is the backend's answer for an empty list, here once the only Pandora
        // photo is deleted.
        assertTrue(backend("MyPandoraGallery", "session", Brivarex_2.SessionId).contains("NothingFound"));

        click(R.id.PandoraFriends);
        Screens.waitFor(() -> Brivarex_2.status == 30 && find("bob") != null);
    }

    /**
     * Job 23: bob asks for ana's Pandora gallery from her profile; ana grants it from her mail's Pandora box;
     * bob sees her Pandora gallery and her Pandora friends, and ana sees him among hers; bob removes her.
     */
    @Test
    public void pandoraAccess() throws Exception {
        registered("bob", "pass22");
        loggedIn("ana", "pass11");
        click(R.id.SideMenuPandora);
        Screens.waitFor(() -> Brivarex_2.status == 29);
        Screens.answered();
        add(R.id.TakePhoto, "Pic.jpg");
        // With (?s) the dot also matches line breaks. Because the leading .* is greedy, this keeps
        // the value of the last image="..." attribute, which here is the only photo.
        String pic = backend("MyPandoraGallery", "session", Brivarex_2.SessionId).replaceAll("(?s).*image=\"([^\"]*)\".*", "$1");

        switchTo("bob", "pass22");
        openProfile("ana");
        click(R.id.GalleryLayout);
        // Without access, the tap sends a request and shows a "Sent." toast and a dialog, and the
        // profile stays at status 12.
        Screens.waitFor(() -> "Sent.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Your request was sent to ana.", dialogMessage());
        assertEquals(12, Brivarex_2.status);

        switchTo("ana", "pass11");
        // The payload goes straight to the push receiver, as if ana had opened the notification.
        push("{\"alert\":\"bob asks to see your Pandora gallery.\",\"Type\":3,\"FromBrivarex\":true}");
        Screens.waitFor(() -> Brivarex_2.status == 10);
        click(R.id.PandoraBox);
        Screens.waitFor(() -> find("bob asks to see your Pandora gallery.") != null);
        ShadowToast.reset();
        tap(find("bob asks to see your Pandora gallery."));
        Screens.waitFor(() -> "Sent.".equals(ShadowToast.getTextOfLatestToast()));
        // Granting leaves ana at status 10.
        assertEquals(10, Brivarex_2.status);
        click(R.id.SideMenuPandora);
        click(R.id.PandoraFriends);
        Screens.waitFor(() -> Brivarex_2.status == 30 && find("bob") != null);

        switchTo("bob", "pass22");
        openProfile("ana");
        click(R.id.GalleryLayout);
        // Now that bob has access, the same tap opens ana's Pandora gallery (status 31) instead of
        // sending a request.
        Screens.waitFor(() -> Brivarex_2.status == 31 && shownPage() != null);
        assertEquals("Pandora: ana", text(R.id.SearchTitle));
        assertEquals(pic, shownPage().findViewById(R.id.GalleryImage).getTag());

        click(R.id.FriendButton);
        Screens.waitFor(() -> Brivarex_2.status == 36 && find("bob") != null);
        assertEquals("ana:\nPandora friends", text(R.id.SearchTitle));
        click(R.id.ButtonBack);
        // Back from the friends list (status 36) returns to her gallery with the same photo still
        // shown.
        Screens.waitFor(() -> Brivarex_2.status == 31 && shownPage() != null);
        assertEquals(pic, shownPage().findViewById(R.id.GalleryImage).getTag());

        click(R.id.FriendLayout);
        Screens.waitFor(() -> "Friend removed.".equals(dialogMessage()));
        // After bob removes her, ana's Pandora friends are empty and bob's request for her gallery
        // is answered "No access".
        assertTrue(backend("PandoraFriends", "session", session("ana", "pass11")).contains("NothingFound"));
        assertTrue(backend("TheyrPandoraGallery", "session", Brivarex_2.SessionId, "user", id("ana", "pass11")).contains("No access"));
    }

    /** A picked item that the media store answers without a file path uploads nothing. */
    @Test
    public void aPickWithoutAFilePathUploadsNothing() throws Exception {
        loggedIn("ana", "pass11");
        click(R.id.SideMenuGallery);
        Screens.waitFor(() -> Brivarex_2.status == 9);
        click(R.id.AddImageLayout);
        ShadowDialog.getLatestDialog().findViewById(R.id.AddPhoto).performClick();
        Intent asked = shadowOf(app.get()).getNextStartedActivityForResult().intent;
        // The result points at item 99 under the URI the picker was started with. The test wrote
        // no file for it.
        shadowOf(app.get()).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(asked.getData(), "99")));
        Screens.answered();
        // Nothing is uploaded: the screen stays at status 9 and the backend gallery is still
        // empty.
        assertEquals(9, Brivarex_2.status);
        assertTrue(backend("MyGallery", "session", Brivarex_2.SessionId).contains("NothingFound"));
    }

    /** A Pandora gallery shows only to the users its owner granted: granting bob mine does not show me his. */
    @Test
    public void aPandoraGalleryShowsOnlyToUsersItsOwnerGranted() throws Exception {
        registered("bob", "pass22");
        loggedIn("ana", "pass11");
        // Ana granting bob does not let her see bob's gallery, so her tap still only sends a
        // request.
        backend("GrantAccess", "session", session("ana", "pass11"), "user", id("bob", "pass22")); // from ana's other device
        openProfile("bob");
        click(R.id.GalleryLayout);
        Screens.waitFor(() -> "Your request was sent to bob.".equals(dialogMessage()));
        assertEquals(12, Brivarex_2.status);

        backend("GrantAccess", "session", session("bob", "pass22"), "user", id("ana", "pass11"));
        // The profile is opened again through search after bob's grant, and the same tap then
        // opens his gallery.
        openProfile("bob");
        click(R.id.GalleryLayout);
        Screens.waitFor(() -> Brivarex_2.status == 31);
        assertEquals("Pandora: bob", text(R.id.SearchTitle));
    }

    /** Job 24: a photo sent in a conversation opens full size (Back closes it); a sent video plays. */
    @Test
    public void fullSizePhotoAndVideo() throws Exception {
        registered("bob", "pass22");
        loggedIn("ana", "pass11");
        openProfile("bob");
        click(R.id.ChatLayout);
        Screens.waitFor(() -> Brivarex_2.status == 17);
        choose(R.id.Addimage, R.id.TakePhoto, "Pic.jpg");
        click(R.id.Send);
        // rowImage(false) picks a row without the video mark, and its image must already be
        // loaded.
        Screens.waitFor(() -> rowImage(false) != null);

        rowImage(false).performClick();
        View huge = Brivarex_2.main.findViewById(R.id.HugeImage);
        // The viewer counts as ready only once the image is shown and its progress bar is gone.
        Screens.waitFor(() -> huge.isShown() && !Brivarex_2.main.findViewById(R.id.HugeImagePB).isShown());
        assertNotNull(((ImageView) huge).getDrawable());
        // The viewer's tag must appear in the conversation as the backend stores it.
        assertTrue(backend("ChatOneToOne", "session", Brivarex_2.SessionId, "user", id("bob", "pass22")).contains((String) huge.getTag()));
        // Back is sent through the activity's onKeyDown. It closes the viewer and leaves the
        // conversation at status 17.
        app.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(huge.isShown());
        assertEquals(17, Brivarex_2.status);

        choose(R.id.Addimage, R.id.TakeVideo, "clip.mp4");
        click(R.id.Send);
        Screens.waitFor(() -> rowImage(true) != null);
        rowImage(true).performClick();
        Intent play = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // The played URI must be the value of the video attribute in the stored conversation.
        assertTrue(backend("ChatOneToOne", "session", Brivarex_2.SessionId, "user", id("bob", "pass22")).contains("video=\"" + play.getDataString() + "\""));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs out through the options screen and logs in as another user, ending on search. */
    private void switchTo(String name, String pass) {
        click(R.id.SideMenuSetting);
        click(R.id.LogOut);
        Screens.waitFor(() -> Brivarex_2.status == 18);
        logIn(name, pass);
        // Checking My_name as well keeps a status 5 that is left over from another user from
        // ending the wait.
        Screens.waitFor(() -> Brivarex_2.status == 5 && Brivarex_2.My_name.equals(name));
    }

    /** From search, taps the user's cell and waits for the profile. */
    private void openProfile(String name) {
        click(R.id.SideMenuSearch);
        Screens.waitFor(() -> find(name) != null);
        tap(find(name));
        Screens.waitFor(() -> Brivarex_2.status == 12);
    }

    /** The push as Parse hands it to the receiver when it is opened. */
    private void push(String json) {
        // "com.parse.Data" is the extra in which Parse hands the push payload to its receiver.
        Intent i = new Intent().putExtra("com.parse.Data", json);
        new AzaParse().onPushOpen(RuntimeEnvironment.getApplication(), i);
    }

    private static ViewPager pager() {
        return (ViewPager) Brivarex_2.main.findViewById(R.id.GalleryView);
    }

    private static int pages() {
        ViewPager p = pager();
        // Returns -1 when nothing is loaded, so callers can tell "not loaded" apart from an empty
        // adapter (0).
        return p == null || p.getAdapter() == null ? -1 : p.getAdapter().getCount();
    }

    /** The gallery page the pager shows. */
    private static View shownPage() {
        ViewPager p = pager();
        // A width of 0 means the pager is not laid out yet. The child whose left edge equals
        // scrollX is the page filling the view, while neighbouring pages kept as children sit at
        // other offsets.
        for (int i = 0; p != null && p.getWidth() > 0 && i < p.getChildCount(); i++)
            if (p.getChildAt(i).getLeft() == p.getScrollX()) return p.getChildAt(i);
        return null;
    }

    /** The loaded image of a conversation row with a video mark (video) or without. */
    private static View rowImage(boolean video) {
        ListView l = (ListView) Brivarex_2.main.findViewById(R.id.One2OneList);
        for (int i = 0; l != null && i < l.getChildCount(); i++) {
            ImageView im = (ImageView) l.getChildAt(i).findViewById(R.id.ProfileImage);
            View mark = l.getChildAt(i).findViewById(R.id.FakeDimension);
            // A row counts only once its image has a drawable, and a background on FakeDimension
            // marks a video row.
            if (im != null && im.getDrawable() != null && (mark.getBackground() != null) == video) return im;
        }
        return null;
    }

    /** The shown text view with this text, or null. */
    private static View find(String text) {
        return find(Brivarex_2.main.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        // Hidden views are skipped together with their whole subtree. The search is depth-first
        // and returns the first match in child order.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a view as a finger would: the view, or the nearest one around it that takes taps. */
    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Adds a photo or video through the gallery's add button and waits for the upload's answer. */
    private void add(int choice, String name) throws Exception {
        // The toast count is taken before the action, so the wait sees a new toast even when its
        // text repeats the previous one.
        int toasts = ShadowToast.shownToastCount();
        choose(R.id.AddImageLayout, choice, name);
        Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // "Executed" is the upload's success answer.
        assertEquals("Executed", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the button, then one of the dialog's choices (TakePhoto, TakeVideo, AddPhoto, AddVideo), and hands back
     * a real small file (a JPEG, or a video whose frame the device can read) as Android would: the camera writes it
     * at the path the app asked for, the video camera answers it as an item of the media store, the picker picks it.
     */
    private void choose(int button, int choice, String name) throws Exception {
        click(button);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // The intent is only peeked here, so the later getNext call still receives it. An
        // EXTRA_OUTPUT path means the camera was asked to write to that path.
        Uri asked = shadowOf(app.get()).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // With no output path, the file is created in the cache dir under the given name.
        File f = jpeg(asked != null ? new File(asked.getPath()) : new File(app.get().getCacheDir(), name), 200, 150);
        if (name.endsWith(".mp4")) {
            // A video is the same 200x150 JPEG file registered with the shadow retriever: size
            // 200x150, duration 2000 ms, and a frame at 1_000_000 µs (1 s).
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "200");
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "150");
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
            ShadowMediaMetadataRetriever.addFrame(f.getPath(), 1_000_000L, Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888));
        }
        if (choice == R.id.AddPhoto || choice == R.id.AddVideo) pick(f);
        else {
            Intent started = shadowOf(app.get()).getNextStartedActivityForResult().intent;
            // A camera with an output path answers with an empty intent; otherwise the answer
            // carries the media item's URI.
            shadowOf(app.get()).receiveResult(started, Activity.RESULT_OK, asked != null ? new Intent() : new Intent().setData(mediaItem(f)));
        }
        // The wait ends once the app has taken the returned file into ImageOrVideo.
        Screens.waitFor(() -> Brivarex_2.ImageOrVideo != null);
    }
}
