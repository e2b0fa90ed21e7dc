// Stand-in for Kochava's public Tracker (com.kochava.tracker:tracker is served by no registry reachable here).
// Only the members the app calls. Kochava's collection servers are outside: the stand-in keeps what it is
// sent (app GUID, settings, events) so that a run can read it, and resolves deep links locally.
package com.kochava.tracker;

import android.content.Context;

import com.kochava.tracker.deeplinks.Deeplink;
import com.kochava.tracker.deeplinks.DeeplinkProcessedListener;
import com.kochava.tracker.events.Event;
import com.kochava.tracker.log.LogLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    private String appGuid;
    private LogLevel logLevel;
    private boolean appLimitAdTracking;
    private final List<Event> sentEvents = Collections.synchronizedList(new ArrayList<>());

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    /** Starts the tracker for the given app GUID; a blank GUID leaves it stopped. */
    public synchronized void startWithAppGuid(Context context, String appGuid) {
        if (context == null || appGuid == null || appGuid.trim().isEmpty()) return;
        this.appGuid = appGuid;
    }

    public synchronized boolean isStarted() {
        return appGuid != null;
    }

    public synchronized void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public synchronized void setAppLimitAdTracking(boolean appLimitAdTracking) {
        this.appLimitAdTracking = appLimitAdTracking;
    }

    /**
     * Resolves a deep link path. With no attribution server to ask, a path resolves to itself, as
     * a link that is no smart link does.
     */
    public void processDeeplink(String path, DeeplinkProcessedListener listener) {
        listener.onDeeplinkProcessed(new Deeplink(path == null ? "" : path));
    }

    /** Called by {@link Event#send()}: events are kept only while the tracker is started. */
    public void send(Event event) {
        if (isStarted()) sentEvents.add(event);
    }

    // What the stand-in was sent, for a run to read.

    public synchronized String getAppGuid() {
        return appGuid;
    }

    public synchronized LogLevel getLogLevel() {
        return logLevel;
    }

    public synchronized boolean isAppLimitAdTracking() {
        return appLimitAdTracking;
    }

    public List<Event> getSentEvents() {
        synchronized (sentEvents) {
            return new ArrayList<>(sentEvents);
        }
    }
}
