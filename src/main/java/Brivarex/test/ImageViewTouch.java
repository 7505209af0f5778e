/*
 * A plain ImageView subclass that adds no behavior of its own. Its three constructors only pass
 * through to ImageView.
 */
package Brivarex.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The full-screen image view (HugeImage) that shows a tapped photo.
 */
public class ImageViewTouch extends ImageView {

    public ImageViewTouch(Context context) {
        super(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
