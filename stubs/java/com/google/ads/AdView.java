// Stand-in for the Google AdMob (legacy com.google.ads) AdView: a plain View, inflated from layouts, that shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /**
     * The attrs go only to View; the real AdView also reads its ad settings from them.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
