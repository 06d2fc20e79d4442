// Stand-in for LeakCanary: install() only notes that it was called; no heap analysis is done.
package com.squareup.leakcanary;

import android.app.Application;
import android.util.Log;

public final class LeakCanary {

    private LeakCanary() {
    }

    public static void install(Application application) {
        Log.d("LeakCanary", "install (stand-in, leak detection is not available)");
    }
}
