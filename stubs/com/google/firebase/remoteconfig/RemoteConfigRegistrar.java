// Stand-in for Firebase Remote Config's registrar (the library is not served): its component factory builds the stand-in FirebaseRemoteConfig.
package com.google.firebase.remoteconfig;

import com.google.firebase.components.ComponentContainer;

public class RemoteConfigRegistrar {
    public static Object create(ComponentContainer container) {
        return FirebaseRemoteConfig.getInstance();
    }
}
