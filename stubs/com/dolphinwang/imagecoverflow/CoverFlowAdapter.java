// Working replacement for the ImageCoverFlow library's adapter: the covers a CoverFlowView shows,
// one bitmap per position.
package com.dolphinwang.imagecoverflow;

import android.graphics.Bitmap;

public abstract class CoverFlowAdapter {

    public abstract int getCount();

    public abstract Bitmap getImage(int position);
}
