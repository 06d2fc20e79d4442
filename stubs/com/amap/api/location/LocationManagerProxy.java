// Plain stand-in for the AMap location service (a device service, not rebuilt here): it accepts
// the app's requests and keeps its listeners, and no fix ever arrives.
package com.amap.api.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        // The provider, minTime and minDistance are ignored here.
        listeners.add(listener);
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
    }
}
