// Plain stand-in for the camera driver of the zxing scanner sample. A camera is a device and is not
// rebuilt here: opening the driver always fails, so the scanner screen shows without decoding.
package com.zxing.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private static CameraManager instance;

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager();
        }
    }

    public static CameraManager getInstance() {
        return instance;
    }

    /**
     * Always throws; the zxing driver opens the camera.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        throw new IOException("no camera in this host");
    }

    public void closeDriver() {
    }
}
