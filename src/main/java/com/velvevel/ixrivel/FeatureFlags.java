/*
 * Fixed build switches that AppConstants copies to choose server URLs, LeakCanary and mock data.
 */
package com.velvevel.ixrivel;

public final class FeatureFlags {
    public static final Boolean productionMode = true;
    public static final Boolean leakCanaryEnabled = false;
    public static final Boolean loggingEnabled = true;
    public static final Boolean mockEnabled = false;
}
