// Stand-in for Firebase Remote Config (the library is not served): no config server is reachable, so a fetch fails and only the defaults ("" and 0) are ever active.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> fetch() {
        return Tasks.forException(new FirebaseNetworkException("The remote config server is not reachable"));
    }

    // Nothing was fetched, so nothing changes.
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    // The default of a key with no active value.
    public String getString(String key) {
        return "";
    }

    // The default of a key with no active value.
    public long getLong(String key) {
        return 0L;
    }
}
