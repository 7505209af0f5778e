package Brivarex.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** What the list screens' tests share: rows, their delete boxes, scrolling, picking a photo (a tall screen shows more rows). */
@Config(qualifiers = "h1200dp")
abstract class ListScreens extends AppTest {
    /** The first value of attribute name in a backend answer. */
    static String attribute(String answer, String name) {
        return answer.replaceAll("(?s).*?\\b" + name + "=\"([^\"]*)\".*", "$1");
    }

    static ListView list(int id) {
        return (ListView) Brivarex_2.main.findViewById(id);
    }

    /** Delete, a tap on the box of each row that shows one of texts (twice = unticked), Delete, and OK to the question. */
    static void delete(int listId, String... texts) {
        click(R.id.DeleteButton);
        for (String text : texts) {
            Screens.waitFor(() -> row(listId, text) != null && row(listId, text).findViewById(R.id.DeleteCheckBox).isShown());
            row(listId, text).findViewById(R.id.DeleteCheckBox).performClick();
        }
        click(R.id.DeleteButton);
        assertEquals("Delete the selected items?", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.PositiveButton).performClick();
    }

    static View row(int listId, String text) {
        ListView l = list(listId);
        for (int i = 0; i < l.getChildCount(); i++) if (find(l.getChildAt(i), text) != null) return l.getChildAt(i);
        return null;
    }

    /** Taps the shown text, as a finger would: the nearest view around it that listens to taps. */
    static void tap(String text) {
        View v = find(Brivarex_2.main.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Scrolls the list to its last row and lets it come to rest. */
    static void scrollToEnd(ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        Screens.waitFor(() -> list.getLastVisiblePosition() == list.getAdapter().getCount() - 1);
        ((AbsListView.OnScrollListener) list.getAdapter()).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Taps the picture button, chooses the gallery, and hands the picker's answer back as Android would. */
    void pickPhoto() throws Exception {
        File f = File.createTempFile("pic", ".jpg");
        f.deleteOnExit();
        ImageIO.write(new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB), "jpg", f);
        Picked.path = f.getPath();
        Robolectric.setupContentProvider(Picked.class, "picker");
        Uri uri = Uri.parse("content://picker/7");
        click(R.id.Addimage);
        ShadowDialog.getLatestDialog().findViewById(R.id.AddPhoto).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(app.get()).getNextStartedActivityForResult();
        shadowOf(app.get()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Screens.waitFor(() -> Brivarex_2.main.findViewById(R.id.ProfileImageAdded).isShown());
    }

    /** The picker's content provider: a picked item's file path in its DATA column. */
    public static final class Picked extends ContentProvider {
        static String path;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {path});
            return c;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }
}
