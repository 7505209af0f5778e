/*
 * Gives list-screen tests a way to find a row by the text it shows, tick its delete box, tap any
 * shown text the way a finger would, scroll a list to its last row and add a gallery photo. All
 * lookups go through Brivarex_2.main, so the app must be launched and the screen in question
 * shown. find walks the view tree depth first, and row and tap build on it; delete and scrollToEnd
 * wait through Screens.waitFor while rows load.
 */
package Brivarex.test;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** What the list screens' tests share: rows, their delete boxes, scrolling, picking a photo (a tall screen shows more rows). */
@Config(qualifiers = "h1200dp")
abstract class ListScreens extends AppTest {
    static ListView list(int id) {
        return (ListView) Brivarex_2.main.findViewById(id);
    }

    /** Delete, a tap on the box of each row that shows one of texts (twice = unticked), Delete, and OK to the question. */
    static void delete(int listId, String... texts) {
        click(R.id.DeleteButton);
        for (String text : texts) {
            // The boxes show only after the first Delete and rows may still be loading, so each
            // text is waited for before its box is clicked.
            Screens.waitFor(() -> row(listId, text) != null && row(listId, text).findViewById(R.id.DeleteCheckBox).isShown());
            row(listId, text).findViewById(R.id.DeleteCheckBox).performClick();
        }
        click(R.id.DeleteButton);
        assertEquals("Delete the selected items?", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.PositiveButton).performClick();
    }

    static View row(int listId, String text) {
        ListView l = list(listId);
        // Only rows laid out as children are searched, so a text scrolled off screen gives null.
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
        // Only shown TextViews whose text is exactly equal match, and children are searched in
        // order, so the first match in tree order wins.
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
        // setSelection does not report a scroll, so once the last row is visible the adapter,
        // which must also be the list's OnScrollListener, is told the scroll went idle; the paging
        // tests rely on that call to load more.
        list.setSelection(list.getAdapter().getCount() - 1);
        Screens.waitFor(() -> list.getLastVisiblePosition() == list.getAdapter().getCount() - 1);
        ((AbsListView.OnScrollListener) list.getAdapter()).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Taps the picture button, chooses the gallery, and picks a photo (a JPEG, 200 x 150). */
    void pickPhoto() throws Exception {
        click(R.id.Addimage);
        ShadowDialog.getLatestDialog().findViewById(R.id.AddPhoto).performClick();
        // The photo is written as pic.jpg in the app's cache directory and handed to pick as the
        // gallery's answer; the test then waits until the added image shows.
        pick(jpeg(new File(app.get().getCacheDir(), "pic.jpg"), 200, 150));
        Screens.waitFor(() -> Brivarex_2.main.findViewById(R.id.ProfileImageAdded).isShown());
    }
}
