// Stand-in for the AMap location listener as the app names it (obfuscated "e"), used with f.
package com.amap.api.location;

import android.location.LocationListener;

public interface e extends LocationListener {

    /** Receives each location fix. */
    void a(AMapLocation location);
}
