// Stand-in for the AMap location client as the app names it (obfuscated "f"): it delivers the
// device's own fixes (platform LocationManager) once updates are requested, and nothing before.
package com.amap.api.location;

import android.content.Context;

public class f {

    private final DeviceLocationSource source;

    private f(Context context) {
        this.source = new DeviceLocationSource(context);
    }

    /** Creates a client for context. */
    public static f a(Context context) {
        return new f(context);
    }

    /** Requests updates ("lbs" = network and GPS) delivered to listener.a(AMapLocation). */
    public void a(String provider, long minTime, float minDistance, e listener) {
        source.request(provider, minTime, minDistance, listener);
    }

    /** Releases the client: the listener stops receiving fixes. */
    public void a() {
        source.removeAll();
    }
}
