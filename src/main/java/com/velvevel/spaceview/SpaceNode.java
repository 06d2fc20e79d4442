package com.velvevel.spaceview;

import android.graphics.Canvas;

/**
 * Layer that is drawn each frame and updated by the timer.
 */
public abstract class SpaceNode {
	/** Render current node to canvas. */
	public abstract void draw(Canvas canvas);

	/** Called periodically to refresh the node's state. */
	 public abstract void update();
}
