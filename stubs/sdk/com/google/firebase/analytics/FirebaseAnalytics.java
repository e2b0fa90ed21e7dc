// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served by any registry). Nothing is
// sent: while collection is enabled the events and the user id are kept in memory, in order, so that a run or a
// test can read what the app logged (getLoggedEvents, getUserId). One instance per FirebaseApp start.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private final List<Map.Entry<String, Bundle>> events = new ArrayList<>();
    private boolean collectionEnabled = true;
    private String userId;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return FirebaseApp.getInstance().get(FirebaseAnalytics.class, app -> new FirebaseAnalytics());
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void setUserId(String id) {
        if (collectionEnabled) {
            userId = id;
        }
    }

    /** Keeps a copy of the parameters, as they were when logged. */
    public synchronized void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            events.add(new AbstractMap.SimpleImmutableEntry<>(name, params == null ? new Bundle() : new Bundle(params)));
        }
    }

    public synchronized boolean isAnalyticsCollectionEnabled() { return collectionEnabled; }

    public synchronized String getUserId() { return userId; }

    /** The events logged so far (name and parameters), oldest first. */
    public synchronized List<Map.Entry<String, Bundle>> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
