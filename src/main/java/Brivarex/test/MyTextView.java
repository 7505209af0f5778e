/*
 * A TextView whose setText turns a request for a plain buffer into a spannable one, and leaves
 * editable or other requested types as given.
 */
package Brivarex.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view, inflated from layouts. Its text is always held as Spannable, since callers
 * cast getText() to Spannable to set a ClickableSpan over it.
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only NORMAL is swapped. For example, setText("hi") arrives as NORMAL and is stored as
        // SPANNABLE.
        super.setText(text, type == BufferType.NORMAL ? BufferType.SPANNABLE : type);
    }
}
