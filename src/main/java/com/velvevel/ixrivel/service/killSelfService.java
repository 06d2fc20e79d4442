/*
 * A started service that waits a given delay, then launches the named package's launch intent and
 * stops itself.
 */
package com.velvevel.ixrivel.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class killSelfService extends Service {

    /**
     * Static, so the latest value read from an intent is shared by every instance.
     */
    private static long delayMillis = 2000;
    private String packageName;
    private Handler handler;

    public killSelfService() {
        handler = new Handler();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent stops the service without scheduling a launch, and START_NOT_STICKY
        // prevents the system from recreating it.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The delay defaults to 2000 ms when the "Delayed" extra is absent.
        delayMillis = intent.getLongExtra("Delayed",2000);
        packageName = intent.getStringExtra("PackageName");

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                startActivity(intent);
                stopSelf();
            }
        }, delayMillis);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
