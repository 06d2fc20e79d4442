/*
 * A TextView whose onDraw only calls the superclass, so it renders like a plain TextView.
 */
package com.velvevel.ixrivel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

public class CircleBgTextView extends TextView {

    public CircleBgTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
