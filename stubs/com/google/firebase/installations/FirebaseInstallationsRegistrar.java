// Stand-in for Firebase Installations's registrar (the library is not served): its component factory finds no service and builds nothing.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public class FirebaseInstallationsRegistrar {
    public static Object create(ComponentContainer container) {
        return null;
    }
}
