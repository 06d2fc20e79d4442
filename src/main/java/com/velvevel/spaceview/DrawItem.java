/*
 * Base type for a single element that renders itself onto a Canvas.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;

public abstract class DrawItem {
	public abstract void draw(Canvas canvas);
}
