/*
 * Test helpers that poll a condition while advancing Robolectric's main looper, giving the app's
 * background threads real time between rounds, and that collect the visible text of the current
 * activity.
 */
package Brivarex.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app's main looper while its tasks run on their own threads, and reads the screen. */
final class Screens {
    private Screens() {}

    /** Runs the main looper (its clock too) until the condition holds; fails after 15 s. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time. The condition is checked before every round, so a
        // condition that is already true returns without running the looper.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; screen " + Brivarex_2.status + ": " + texts());
            // Each round runs main-looper tasks due within the next 100 ms of looper time, then
            // sleeps 10 ms so that pool threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until every task the app queued in its pool has answered. */
    static void answered() {
        // An empty ListAsync passes at once, because allMatch on an empty stream is true.
        waitFor(() -> Brivarex_2.ThreadAzaPool.ListAsync.stream().allMatch(t -> t.getStatus() == AsyncTask.Status.FINISHED));
    }

    /** The shown texts of the current screen, in layout order. */
    static List<String> texts() {
        List<String> out = new ArrayList<>();
        if (Brivarex_2.main != null) collect(Brivarex_2.main.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree; buttons and edit fields count, being
        // TextViews.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
