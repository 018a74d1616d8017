// Stand-in for Firebase Performance Monitoring's registrar (the library is not served): its component factory finds no service and builds nothing.
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;

public class FirebasePerfRegistrar {
    public static Object create(ComponentContainer container) {
        return null;
    }
}
