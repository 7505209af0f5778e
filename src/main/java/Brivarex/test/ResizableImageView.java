/*
 * Measures itself from the offered width alone. The height follows the drawable's intrinsic
 * proportions, so the image scales to the given width without distortion.
 */
package Brivarex.test;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that takes the width it is given and a height that keeps its drawable's aspect
 * ratio. Without a drawable of known size it measures like a plain ImageView.
 */
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // Zero or negative intrinsic sizes, such as a color drawable's -1, would divide by zero or
        // give a meaningless ratio, so the default measuring is used instead.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The size is taken whatever the spec mode, so the height spec is never consulted, and an
        // UNSPECIFIED width spec of size 0 measures as 0 x 0.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Rounded up. For example, width 300 and a 200 x 160 drawable give ceil(300 * 160 / 200) =
        // 240.
        int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
        setMeasuredDimension(width, height);
    }
}
