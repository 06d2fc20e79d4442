package com.velvevel.spaceview;

import android.graphics.Canvas;

/**
 * Base for a drawable layer.
 */
public abstract class SpaceLayer {
	/** Render current layer to canvas. */
	public abstract void draw(Canvas canvas);
}
