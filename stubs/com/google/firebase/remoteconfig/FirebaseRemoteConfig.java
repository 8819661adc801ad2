// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config), which no registry
// here serves. A facade over the one stand-in implementation, remoteconfig.RemoteConfig (see there):
// values from the local JSON file named by the Java system property "remote.config.file", over the
// defaults the app sets. The fetch settings are accepted; the file is read on every fetch.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

import remoteconfig.RemoteConfig;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final RemoteConfig config;

    private FirebaseRemoteConfig(RemoteConfig config) {
        this.config = config;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(RemoteConfig.getInstance());
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        return config.setDefaultsAsync(defaults);
    }

    /** True when the fetch changed the active values. */
    public Task<Boolean> fetchAndActivate() {
        Task<Object> done = config.fetchAndActivate(); // already complete
        if (!done.isSuccessful()) {
            return Tasks.forException(done.getException());
        }
        return Tasks.forResult((Boolean) done.getResult());
    }

    public String getString(String key) {
        return config.getString(key);
    }
}
