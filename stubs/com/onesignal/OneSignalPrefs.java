package com.onesignal;

/**
 * Stand-in for OneSignal's preferences (library not served): no value is ever stored, so a lookup
 * answers its default.
 */
public final class OneSignalPrefs {

    public static final String PREFS_ONESIGNAL = "OneSignal";

    public static String getString(String prefsName, String key, String defValue) {
        return defValue;
    }
}
