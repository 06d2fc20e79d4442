/*
 * Hands a URL to Glide, which loads the image in the background and sets it on the given
 * ImageView, using a request manager obtained from the Context.
 */
package com.velvevel.ixrivel.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 使用Glide进行图片加载。
 */
public class ImageLoader {

    public static void display(Context context, String url, ImageView imageView) {
        load(Glide.with(context), url, imageView);
    }

    private static void load(RequestManager requestManager, String url, ImageView imageView) {
        requestManager.load(url).into(imageView);
    }

}
