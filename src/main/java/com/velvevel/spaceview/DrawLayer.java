/*
 * Base for a layer that paints onto a Canvas and exposes a parameterless timer hook.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;

public abstract class DrawLayer {
	public abstract void draw(Canvas canvas);
	public abstract void timer();
}
