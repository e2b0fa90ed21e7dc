// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common). Maven Central serves
// firebase-common 20.0.0, but the Firebase products the app uses with it (analytics, crashlytics, perf, config)
// are not served, firebase-messaging needs Google's servers for its token, and that FirebaseApp refuses a second
// initializeApp in one process, which every Robolectric test of the app makes (a new Application each test).
// This one keeps the default app's options and context and the per-app instances of the Firebase stand-ins; a
// new initializeApp (a new process start) replaces the default app, so each start gets fresh instances.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class FirebaseApp {
    private static final Object LOCK = new Object();
    private static FirebaseApp defaultApp;

    private final Context applicationContext;
    private final FirebaseOptions options;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context applicationContext, FirebaseOptions options) {
        this.applicationContext = applicationContext;
        this.options = options;
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (LOCK) {
            defaultApp = new FirebaseApp(applicationContext, options);
            return defaultApp;
        }
    }

    /** The default app; throws when initializeApp has not run in this process, as Firebase does. */
    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            if (defaultApp == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                        + "Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return defaultApp;
        }
    }

    public Context getApplicationContext() { return applicationContext; }

    public FirebaseOptions getOptions() { return options; }

    /** This app's one instance of a Firebase product stand-in, made on first use. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type, Function<FirebaseApp, T> factory) {
        synchronized (components) {
            return (T) components.computeIfAbsent(type, key -> factory.apply(this));
        }
    }
}
