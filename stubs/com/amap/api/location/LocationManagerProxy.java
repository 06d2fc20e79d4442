// Stand-in for the AMap LocationManagerProxy location client: it delivers the device's own fixes
// (platform LocationManager) once updates are requested, and nothing before that.
package com.amap.api.location;

import android.app.Activity;

public class LocationManagerProxy {

    private final DeviceLocationSource source;

    private LocationManagerProxy(Activity activity) {
        this.source = new DeviceLocationSource(activity);
    }

    public static LocationManagerProxy getInstance(Activity activity) {
        return new LocationManagerProxy(activity);
    }

    /** Requests updates ("lbs" = network and GPS) delivered to onLocationChanged(AMapLocation). */
    public void a(String provider, long minTime, float minDistance,
            AMapLocationListener listener) {
        source.request(provider, minTime, minDistance, listener);
    }

    public void removeUpdates(AMapLocationListener listener) {
        source.remove(listener);
    }

    /** Releases the client: every listener stops receiving fixes. */
    public void a() {
        source.removeAll();
    }
}
