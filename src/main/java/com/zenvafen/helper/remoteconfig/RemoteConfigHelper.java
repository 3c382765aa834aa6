/*
 * Wraps the Firebase Remote Config client in a process-wide singleton that init must create
 * exactly once before getInstance is used. Construction applies the fetch settings and the XML
 * defaults. fetchAndActivate turns the Firebase task into an RxJava Single that reports success as
 * a flag. The getters read whatever values are currently active, which are the defaults until a
 * fetch has been activated.
 */
package com.zenvafen.helper.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.reactivex.Single;

import timber.log.Timber;

public class RemoteConfigHelper {
    private final String TAG = "REMOTE_CONFIG";

    private static RemoteConfigHelper instance;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * In dev mode the minimum fetch interval is 0, so every fetch reaches the server; otherwise
     * the library's default interval applies. Neither async setter is awaited.
     */
    private RemoteConfigHelper(int defaultsXmlResourceId, boolean devMode) {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(devMode ?
                new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build() :
                new FirebaseRemoteConfigSettings.Builder().build());
        remoteConfig.setDefaultsAsync(defaultsXmlResourceId);
    }

    /**
     * Throws rather than creating the instance lazily, since construction needs the resource id
     * and mode that only init receives.
     */
    public static RemoteConfigHelper getInstance() {
        if (instance == null) {
            throw new RuntimeException("You must call RemoteConfigHelper.init() before use RemoteConfig");
        }

        return instance;
    }

    /**
     * A second call throws instead of replacing the existing instance.
     */
    public static void init(int defaultsXmlResourceId, boolean devMode) {
        if (instance != null) {
            throw new RuntimeException("RemoteConfig is initialized yet!!");
        }

        instance = new RemoteConfigHelper(defaultsXmlResourceId, devMode);
    }

    public static boolean isInitiated() {
        return instance != null;
    }

    /**
     * The Single never errors: a failed fetch emits false, and it is logged the same way as a
     * success.
     */
    public Single<Boolean> fetchAndActivate() {
        return Single.create(emitter ->
                remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Timber.i("Fetch and activated success");
                    } else {
                        Timber.e("Fetch failed");
                    }

                    emitter.onSuccess(task.isSuccessful());
                }));
    }

    public boolean getBooleanValue(String key) {
        return remoteConfig.getBoolean(key);
    }

    /**
     * The value is stored as a string and parsed here, so "42" gives 42, while an empty or
     * non-numeric value throws NumberFormatException.
     */
    public int getIntValue(String key) {
        return Integer.parseInt(remoteConfig.getString(key));
    }

    public String getStringValue(String key) {
        return remoteConfig.getString(key);
    }
}
