// Stand-in for Melvalor's public API (served by no registry reachable here): only the members that the app and the
// in-tree internals (com.melvalor.android.internal: ServiceLocator, ContextTracker, PushTokenManager) call. Its
// collection server is outside: what would go there is kept by internal/MessageManager so that a run can read it.
package com.melvalor.android;

import android.app.Application;

import com.melvalor.android.internal.ServiceLocator;

public abstract class Melvalor {

    /** Must run before {@link #getInstance()}. */
    public static void initialize(Application application) {
        ServiceLocator.init(application);
    }

    public static Melvalor getInstance() {
        return ServiceLocator.getEventStore();
    }

    /** Starts tracking for the configuration's account and dataset. */
    public abstract void start(ClientConfiguration configuration);

    /** The user the following actions belong to; null clears it. */
    public abstract void setUserId(String userId);

    /** The app-wide tracking context. */
    public abstract TrackingContext getGlobalContext();

    public abstract void setFirebaseToken(String token);
}
