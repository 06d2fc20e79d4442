/*
 * Process entry point: it records itself as the singleton, sets the global UI scale, optionally
 * installs LeakCanary, then initializes channel, crash reporting and the X5 component in that
 * order.
 */
package com.velvevel.ixrivel;

import android.app.Application;

import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.AppCache;
import com.velvevel.ixrivel.util.SdkInitializer;
import com.squareup.leakcanary.LeakCanary;

public class MainApplication extends Application {
    private static MainApplication instance;
    /**
     * Created with the Application object, so one cache exists per process.
     */
    private final AppCache appCache = new AppCache();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // AppConstants sizes its text from uiScale when first read: make it known before that, as BaseActivity does
        AppGlobals.uiScale = getResources().getDisplayMetrics().heightPixels / 1920.0f;
        if (AppConstants.enableLeakCanary) {
            LeakCanary.install(this);
        }
        SdkInitializer.initChannel(this);
        SdkInitializer.initCrashReport(this);
        SdkInitializer.initX5(getApplicationContext());
    }

    /**
     * Null until onCreate has run.
     */
    public static MainApplication getInstance() {
        return instance;
    }

    /** 应用的缓存 */
    public AppCache getAppCache() {
        return appCache;
    }
}
