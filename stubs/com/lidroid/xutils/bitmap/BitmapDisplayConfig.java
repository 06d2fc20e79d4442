// Working replacement for xUtils 2 BitmapDisplayConfig: the display settings passed to the load
// callbacks (the app only receives it; BitmapUtils uses the defaults).
package com.lidroid.xutils.bitmap;

/**
 * Holds no settings in this stub, unlike xUtils 2, whose config carries the loading and failure
 * drawables, the maximum size and an animation.
 */
public class BitmapDisplayConfig {

    public BitmapDisplayConfig() {
    }
}
