// Plain stand-in for the decode handler of the zxing scanner sample: with no camera there are no
// frames to decode, so it only exists and quits.
package com.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

    /**
     * Ignores all arguments and starts no decoding.
     */
    public CaptureActivityHandler(Activity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
    }

    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
