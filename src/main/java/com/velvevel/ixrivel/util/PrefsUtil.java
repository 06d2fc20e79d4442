/*
 * Reads and writes single values in one SharedPreferences file opened in private mode. The file is
 * opened on the first call of any method and kept in the static prefs field, so later calls do not
 * use their Context. Every write uses commit, which writes to storage before returning; its
 * success result is not passed on.
 */
package com.velvevel.ixrivel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存储
 */
public class PrefsUtil {
    /**
     * Must be set before the first call of any method, because prefs is opened once with the name
     * it holds then and later changes have no effect.
     */
    public static String fileName = "config";
    private static SharedPreferences prefs;

    public static void putString2(Context context, String key, String value) {
        if (null == prefs) {
            prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String default_value) {
        if (null == prefs) {
            prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        return prefs.getString(key, default_value);
    }

    public static void putInt2(Context context, String key, int value) {
        if (null == prefs) {
            prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int default_value) {
        if (null == prefs) {
            prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, default_value);
    }

    /**
     * The Boolean is unboxed for putBoolean, so a null value throws NullPointerException. A null
     * default in getBoolean fails the same way.
     */
    public static void putBoolean2(Context context, String key, Boolean value) {
        if (null == prefs) {
            prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean(key, value).commit();
    }

    public static Boolean getBoolean(Context context, String key, Boolean default_value) {
        if (null == prefs) {
            prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, default_value);
    }

    public static void remove2(Context context, String key) {
        if (null == prefs) {
            prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        prefs.edit().remove(key).commit();
    }
}
