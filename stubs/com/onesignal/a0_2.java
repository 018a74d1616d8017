package com.onesignal;

/**
 * Stand-in for OneSignal's preferences owner (library not served), under the name the code uses.
 */
public class a0_2 {
}
