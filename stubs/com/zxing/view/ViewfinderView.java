// Stand-in for the zxing sample's viewfinder: a plain view over the camera preview that redraws
// when asked.
package com.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, unlike zxing's viewfinder.
 */
public final class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void invalidateView() {
        invalidate();
    }
}
