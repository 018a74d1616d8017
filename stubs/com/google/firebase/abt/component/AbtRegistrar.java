// Stand-in for Firebase A/B Testing's registrar (the library is not served): its component factory finds no service and builds nothing.
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {
    public static Object create(ComponentContainer container) {
        return null;
    }
}
