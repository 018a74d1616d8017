// Stand-in for Firebase Cloud Messaging's registrar (the library is not served): its component factory finds no service and builds nothing.
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;

public class FirebaseMessagingRegistrar {
    public static Object create(ComponentContainer container) {
        return null;
    }
}
