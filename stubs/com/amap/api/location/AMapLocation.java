// Stand-in for the AMap location result: a platform Location (the device fix) plus the
// error object and address accessors the app calls by their obfuscated names.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {

    /** Extras key of the platform fix whose string value is used as the address. */
    static final String EXTRA_ADDRESS = "address";

    private final AMapLocException error;
    private final String address;

    AMapLocation(Location fix, int errorCode) {
        super(fix);
        this.error = new AMapLocException(errorCode);
        Bundle extras = fix.getExtras();
        String text = extras == null ? null : extras.getString(EXTRA_ADDRESS);
        this.address = text == null ? "" : text;
    }

    /** The error of this result; its a() is 0 for a good fix. */
    public AMapLocException a() {
        return error;
    }

    /** Same as a(): the error of this result. */
    public AMapLocException d() {
        return error;
    }

    /** The address text of the fix ("" when the device gave none). */
    public String g() {
        return address;
    }

    /** Same as g(): the address text of the fix. */
    public String j() {
        return address;
    }
}
