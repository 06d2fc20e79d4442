/*
 * Holds static shared state: the download cache directory path, read at class load, and a
 * Long-keyed string map.
 */
package com.velvevel.ixrivel.util;

import android.os.Environment;

public class AppCache {

    private static String downloadDir = Environment.getDownloadCacheDirectory().getPath();
    public static android.support.v4.util.ArrayMap<Long, String> lruCache = new android.support.v4.util.ArrayMap<>();
}
