package com.velvevel.ixrivel;

import android.app.Application;

import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.AppCache;
import com.velvevel.ixrivel.util.SdkInitializer;
import com.squareup.leakcanary.LeakCanary;

public class MainApplication extends Application {
    private static MainApplication instance;
    private final AppCache appCache = new AppCache();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (AppConstants.enableLeakCanary) {
            LeakCanary.install(this);
        }
        SdkInitializer.initChannel(this);
        SdkInitializer.initCrashReport(this);
        SdkInitializer.initX5(getApplicationContext());
    }

    public static MainApplication getInstance() {
        return instance;
    }

    /** 应用的缓存 */
    public AppCache getAppCache() {
        return appCache;
    }
}
