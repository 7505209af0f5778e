/*
 * A Button subclass that adds nothing. The three constructors cover creation from code and
 * inflation with and without a default style, each passing straight to Button.
 */
package Brivarex.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button, inflated from layouts.
 */
public class MyButton extends Button {

    public MyButton(Context context) {
        super(context);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
