// Working replacement for xUtils 2 BitmapLoadFrom: where a displayed bitmap came from.
package com.lidroid.xutils.bitmap.callback;

/**
 * Has no DISK_CACHE value here, unlike xUtils 2's enum.
 */
public enum BitmapLoadFrom {
    /** Found in the shared in-memory cache. */
    MEMORY_CACHE,
    /** Loaded from its URI (network, file, content or asset). */
    URI
}
