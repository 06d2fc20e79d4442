// Stand-in engine shared by the AMap location clients: fixes come only from the device's platform
// LocationManager, and only after updates were requested; nothing is delivered otherwise.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DeviceLocationSource {

    /** AMap's "lbs" mode mixes network and GPS positioning. */
    private static final String AMAP_LBS = "lbs";

    private final LocationManager manager;
    private final Map<LocationListener, LocationListener> registered =
            new HashMap<LocationListener, LocationListener>();

    DeviceLocationSource(Context context) {
        Object service = context == null ? null
                : context.getSystemService(Context.LOCATION_SERVICE);
        this.manager = service instanceof LocationManager ? (LocationManager) service : null;
    }

    /** Starts delivering device fixes from provider to appListener on the main looper. */
    void request(String provider, long minTime, float minDistance,
            final LocationListener appListener) {
        if (manager == null || appListener == null) {
            return;
        }
        remove(appListener);
        LocationListener bridge = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                AMapLocation fix = new AMapLocation(location, 0);
                if (appListener instanceof AMapLocationListener) {
                    ((AMapLocationListener) appListener).onLocationChanged(fix);
                } else if (appListener instanceof e) {
                    ((e) appListener).a(fix);
                }
            }

            @Override
            public void onProviderEnabled(String p) {
                appListener.onProviderEnabled(p);
            }

            @Override
            public void onProviderDisabled(String p) {
                appListener.onProviderDisabled(p);
            }
        };
        boolean any = false;
        for (String platformProvider : platformProviders(provider)) {
            try {
                manager.requestLocationUpdates(platformProvider, minTime, minDistance, bridge,
                        Looper.getMainLooper());
                any = true;
            } catch (SecurityException ex) {
                // no location permission: the device gives no fix
            } catch (IllegalArgumentException ex) {
                // the device has no such provider
            }
        }
        if (any) {
            registered.put(appListener, bridge);
        }
    }

    void remove(LocationListener appListener) {
        LocationListener bridge = registered.remove(appListener);
        if (bridge != null && manager != null) {
            manager.removeUpdates(bridge);
        }
    }

    void removeAll() {
        for (LocationListener listener : new ArrayList<LocationListener>(registered.keySet())) {
            remove(listener);
        }
    }

    private List<String> platformProviders(String provider) {
        List<String> all = manager.getAllProviders();
        List<String> result = new ArrayList<String>();
        if (provider == null || AMAP_LBS.equals(provider)) {
            if (all.contains(LocationManager.NETWORK_PROVIDER)) {
                result.add(LocationManager.NETWORK_PROVIDER);
            }
            if (all.contains(LocationManager.GPS_PROVIDER)) {
                result.add(LocationManager.GPS_PROVIDER);
            }
        } else if (all.contains(provider)) {
            result.add(provider);
        }
        return result;
    }
}
