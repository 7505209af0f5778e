/*
 * An EditText subclass that adds nothing. The three constructors cover creation from code and
 * inflation with and without a default style, each passing straight to EditText.
 */
package Brivarex.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's edit text, inflated from layouts.
 */
public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
