package com.onesignal;

/**
 * Stand-in for OneSignal's shared preferences (library not served): the owner of the stored values.
 */
public class OSSharedPreferences {
}
