// Working replacement for the channel reader: reads the distribution channel from the app's
// ApplicationInfo metaData key "CHANNEL"; "" when it is not declared.
package com.channel.reader.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ChannelReader {

    private static final String KEY = "CHANNEL";

    private ChannelReader() {
    }

    @SuppressWarnings("deprecation")
    public static String readChannel(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null) {
                return "";
            }
            Object value = meta.get(KEY);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
