/*
 * Stand-in for com.google.firebase.FirebaseApp (Firebase, not served): the default app, which holds
 * the application context the Firebase services read their resources from. As with Firebase, it
 * must be initialized (FirebaseApp.initializeApp(context), in the Application's onCreate) before
 * a service's getInstance().
 */
package com.google.firebase;

import android.content.Context;

import androidx.annotation.NonNull;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(@NonNull Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return defaultApp;
    }

    @NonNull
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    @NonNull
    public Context getApplicationContext() {
        return applicationContext;
    }
}
