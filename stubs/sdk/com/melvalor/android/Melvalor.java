// Stand-in for Melvalor's public API (served by no registry reachable here). Only the members the app calls.
// Its collection server is outside: the stand-in keeps what it is sent (configuration, user id, tracked
// actions) so that a run can read it.
package com.melvalor.android;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Melvalor {
    private static Melvalor instance;

    private final Application application;
    private final TrackingContext globalContext;
    private final List<String> trackedActions = Collections.synchronizedList(new ArrayList<>());
    private volatile ClientConfiguration configuration;
    private volatile String userId;

    private Melvalor(Application application) {
        this.application = application;
        this.globalContext = action -> {
            if (isStarted()) trackedActions.add(action);
        };
    }

    /** Must run before {@link #getInstance()}; later calls keep the first instance. */
    public static synchronized void initialize(Application application) {
        if (application == null) throw new IllegalArgumentException("application");
        if (instance == null) instance = new Melvalor(application);
    }

    public static synchronized Melvalor getInstance() {
        if (instance == null) throw new IllegalStateException("Melvalor.initialize was not called");
        return instance;
    }

    /** Starts tracking for the configuration's account and dataset. */
    public void start(ClientConfiguration configuration) {
        this.configuration = configuration;
    }

    /** The user the following actions belong to; null clears it. */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The app-wide tracking context. */
    public TrackingContext getGlobalContext() {
        return globalContext;
    }

    // What the stand-in was sent, for a run to read.

    public boolean isStarted() {
        return configuration != null;
    }

    public ClientConfiguration getConfiguration() {
        return configuration;
    }

    public String getUserId() {
        return userId;
    }

    public List<String> getTrackedActions() {
        synchronized (trackedActions) {
            return new ArrayList<>(trackedActions);
        }
    }
}
