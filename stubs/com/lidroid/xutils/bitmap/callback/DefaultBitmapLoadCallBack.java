// Working replacement for xUtils 2 DefaultBitmapLoadCallBack: shows the loaded bitmap in the
// container; subclasses may override the hooks and call super.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public class DefaultBitmapLoadCallBack<T extends View> {

    public DefaultBitmapLoadCallBack() {
    }

    /** Called on the main thread when a load that missed the memory cache begins. */
    public void onLoadStarted(T container, String uri, BitmapDisplayConfig config) {
    }

    /** Called on the main thread with the decoded bitmap; sets it on the container. */
    public void onLoadCompleted(T container, String uri, Bitmap bitmap,
            BitmapDisplayConfig config, BitmapLoadFrom from) {
        // Sets the bitmap with no animation, unlike xUtils 2, which plays the config's animation.
        if (container instanceof ImageView) {
            ((ImageView) container).setImageBitmap(bitmap);
        } else if (container != null) {
            container.setBackground(new BitmapDrawable(container.getResources(), bitmap));
        }
    }

    /** Called on the main thread when the image could not be loaded; shows the given drawable. */
    public void onLoadFailed(T container, String uri, Drawable drawable) {
        if (container instanceof ImageView) {
            ((ImageView) container).setImageDrawable(drawable);
        } else if (container != null) {
            container.setBackground(drawable);
        }
    }
}
