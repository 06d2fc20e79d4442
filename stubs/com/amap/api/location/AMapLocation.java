// Stand-in for an AMap location fix: a platform Location with the address and the error the
// service reported.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final AMapLocException exception;
    private final String address;

    public AMapLocation(Location location, AMapLocException exception, String address) {
        super(location);
        this.exception = exception;
        this.address = address;
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    public String getAddress() {
        return address;
    }
}
