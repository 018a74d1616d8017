package com.onesignal;

/**
 * Stand-in for OneSignal's preferences (library not served), under the name the code uses: no
 * value is ever stored, so a lookup answers its default.
 */
public final class o0_2 {

    public static final String aux = "OneSignal";

    public static String AuN(String prefsName, String key, String defValue) {
        return defValue;
    }
}
