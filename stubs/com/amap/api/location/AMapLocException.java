// Stand-in for the AMap location error object returned by AMapLocation.a()/d().
package com.amap.api.location;

public class AMapLocException {

    private final int errorCode;

    AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The error code; 0 means the location is valid. */
    public int a() {
        return errorCode;
    }
}
