// Stand-in for Firebase's data transport's registrar (the library is not served): its component factory finds no service and builds nothing.
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

public class TransportRegistrar {
    public static Object create(ComponentContainer container) {
        return null;
    }
}
