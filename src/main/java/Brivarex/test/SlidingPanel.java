/*
 * A LinearLayout that slides vertically in and out of view by its own height. toggle flips isOpen
 * and plays a TranslateAnimation lasting speed milliseconds. Opening makes the panel visible
 * first, while closing hides it with GONE only when the slide ends, through collapseListener.
 */
package Brivarex.test;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class SlidingPanel extends LinearLayout {
    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        // Animation duration in milliseconds comes from the speed attribute, defaulting to 300.
        speed = typedArray.getInt(R.styleable.SlidingPanel_speed, 300);
        typedArray.recycle();
    }

    /**
     * This initializer runs before the constructor body, so the styled attribute value read there
     * replaces this 300.
     */
    private int speed = 300;
    public boolean isOpen = false;

    /**
     * False slides the panel from and to below its place; changeSide sets it true for above, and
     * nothing sets it back.
     */
    boolean side = false;

    public void changeSide() {
        side = true;
    }

    public void toggle() {

        TranslateAnimation anim;
        isOpen = !isOpen;

        if (isOpen) {
            this.setVisibility(View.VISIBLE);
            if (side) {
                // Starts one full height above and ends at the laid-out position; the closing
                // branch mirrors this, moving from 0 to minus or plus the height.
                anim = new TranslateAnimation(0, 0, -getHeight(), 0);
            } else {
                anim = new TranslateAnimation(0, 0, getHeight(), 0);
            }
        } else {
            if (side) {
                anim = new TranslateAnimation(0, 0, 0, -getHeight());
            } else {
                anim = new TranslateAnimation(0, 0, 0, getHeight());
            }

            anim.setAnimationListener(collapseListener);
        }

        anim.setDuration(speed);
        anim.setInterpolator(new AccelerateInterpolator(1.0f));
        startAnimation(anim);
    }

    Animation.AnimationListener collapseListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };
}
