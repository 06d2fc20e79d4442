// Working replacement for xUtils 2 BitmapUtils: loads an image (http/https via HttpURLConnection,
// file path, file://, content://, assets/) on a background pool, keeps it in a memory cache shared
// by all instances, and shows it in the container on the main looper.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads images on a three-thread daemon pool and hands each result to the callback on the main
 * looper. Decoded bitmaps are kept only in a static memory LruCache, sized to an eighth of the
 * maximum heap and measured in kilobytes. Unlike xUtils, it keeps no disk cache, so every memory
 * miss reads the source again.
 */
public class BitmapUtils {

    private static final int TIMEOUT_MS = 15 * 1000;

    private static final LruCache<String, Bitmap> MEMORY_CACHE = new LruCache<String, Bitmap>(
            (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return Math.max(1, value.getByteCount() / 1024);
        }
    };

    private static final Executor LOADER = Executors.newFixedThreadPool(3, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "xUtils-bitmap-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    /** The uri each container is waiting for, so a late result cannot replace a newer one. */
    private static final Map<View, String> PENDING = new WeakHashMap<View, String>();

    private final Context context;
    private final BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();

    public BitmapUtils(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null);
    }

    /**
     * Shows the image at uri in container. The container is blanked while loading and stays blank
     * when uri is empty or the image cannot be loaded.
     */
    public <T extends View> void display(final T container, final String uri,
            DefaultBitmapLoadCallBack<T> callBack) {
        if (container == null) {
            return;
        }
        final DefaultBitmapLoadCallBack<T> cb =
                callBack != null ? callBack : new DefaultBitmapLoadCallBack<T>();
        if (uri == null || uri.length() == 0) {
            setPending(container, null);
            blank(container);
            return;
        }
        Bitmap cached = MEMORY_CACHE.get(uri);
        if (cached != null) {
            setPending(container, null);
            cb.onLoadCompleted(container, uri, cached, defaultConfig, BitmapLoadFrom.MEMORY_CACHE);
            return;
        }
        // A later display() on the same container replaces this uri, so this load's result is
        // dropped when it arrives instead of overwriting the newer image.
        setPending(container, uri);
        blank(container);
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (isPending(container, uri)) {
                    cb.onLoadStarted(container, uri, defaultConfig);
                }
            }
        });
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                try {
                    loaded = load(uri);
                } catch (Exception e) {
                    loaded = null;
                }
                final Bitmap bitmap = loaded;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isPending(container, uri)) {
                            return;
                        }
                        setPending(container, null);
                        if (bitmap == null) {
                            // The drawable passed here is null, so the container stays blank,
                            // whereas xUtils shows the load-failed image from the display config.
                            cb.onLoadFailed(container, uri, null);
                            return;
                        }
                        MEMORY_CACHE.put(uri, bitmap);
                        cb.onLoadCompleted(container, uri, bitmap, defaultConfig,
                                BitmapLoadFrom.URI);
                    }
                });
            }
        });
    }

    private static void setPending(View container, String uri) {
        synchronized (PENDING) {
            if (uri == null) {
                PENDING.remove(container);
            } else {
                PENDING.put(container, uri);
            }
        }
    }

    private static boolean isPending(View container, String uri) {
        synchronized (PENDING) {
            return uri.equals(PENDING.get(container));
        }
    }

    private static void blank(View container) {
        if (container instanceof ImageView) {
            ((ImageView) container).setImageDrawable(null);
        } else {
            container.setBackground(null);
        }
    }

    private Bitmap load(String uri) throws IOException {
        byte[] data = readAll(open(uri));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("cannot decode image " + uri);
        }
        return bitmap;
    }

    /** Power-of-two down-sampling so that the image is not much larger than the screen. */
    private int sampleSize(int width, int height) {
        int maxW = 1080;
        int maxH = 1920;
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm != null && dm.widthPixels > 0 && dm.heightPixels > 0) {
                maxW = dm.widthPixels;
                maxH = dm.heightPixels;
            }
        }
        int sample = 1;
        while (width / (sample * 2) >= maxW || height / (sample * 2) >= maxH) {
            sample *= 2;
        }
        return sample;
    }

    private InputStream open(String uri) throws IOException {
        String lower = uri.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setInstanceFollowRedirects(true);
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                conn.disconnect();
                throw new IOException("HTTP " + status + " for " + uri);
            }
            return conn.getInputStream();
        }
        if (lower.startsWith("assets/")) {
            return context.getAssets().open(uri.substring("assets/".length()));
        }
        if (lower.startsWith("file://")) {
            return new FileInputStream(Uri.decode(uri.substring("file://".length())));
        }
        if (lower.startsWith("content://") || lower.startsWith("android.resource://")) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri));
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            return in;
        }
        return new FileInputStream(uri);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            return bos.toByteArray();
        } finally {
            in.close();
        }
    }
}
