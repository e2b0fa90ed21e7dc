// Stand-in for Melvalor's event store (see com/melvalor/android/Melvalor.java). It builds the events the SDK would
// send and hands them to MessageManager, which keeps them.
package com.melvalor.android.internal;

import android.app.Application;

import com.melvalor.android.ClientConfiguration;
import com.melvalor.android.Melvalor;
import com.melvalor.android.TrackingContext;
import com.melvalor.android.internal.util.JsonUtil;
import com.melvalor.android.internal.util.SafetyUtil;

import org.json.JSONObject;

public class MelvalorImpl extends Melvalor {
    private static Application followed;

    private volatile ClientConfiguration configuration;
    private volatile String userId;

    /** Called by ServiceLocator.init: creates the store and follows the app's activities, once per application. */
    public static synchronized void initialize() {
        ServiceLocator.getEventStore();
        Application application = ServiceLocator.getApplication();
        if (application == null || application == followed) return;
        followed = application;
        ServiceLocator.getCacheHolder().follow(application);
    }

    @Override
    public void start(ClientConfiguration configuration) {
        this.configuration = configuration;
        ServiceLocator.getSettings().load(configuration);
        SafetyUtil.runOnMainThread(new SafetyUtil.SafeRunnable() {
            @Override
            public void runSafely() {
                ServiceLocator.getContextTracker().resume();
                ServiceLocator.getPushTokenManager().enable();
            }
        });
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public TrackingContext getGlobalContext() {
        return ServiceLocator.getContextTracker();
    }

    @Override
    public void setFirebaseToken(String token) {
        ServiceLocator.getPushTokenManager().acceptToken(token);
    }

    public boolean isStarted() {
        return configuration != null;
    }

    /** The app never stops the store once started. */
    public boolean isStopped() {
        return false;
    }

    public boolean isRunning() {
        return isStarted() && !isStopped();
    }

    /** Nothing is tracked before start. */
    public boolean isTrackingDisabled() {
        return !isRunning();
    }

    /** A new event for the current account, dataset and user, or null before start. */
    public JSONObject createTrackEvent() {
        ClientConfiguration config = configuration;
        if (config == null) return null;
        JSONObject event = new JSONObject();
        JsonUtil.put(event, "account", config.getAccount());
        JsonUtil.put(event, "dataset", config.getDataset());
        JsonUtil.put(event, "userId", userId);
        JsonUtil.put(event, "time", System.currentTimeMillis());
        return event;
    }

    public void track(String action, String contextName, JSONObject pageData) {
        JSONObject event = createTrackEvent();
        if (event == null) return;
        JsonUtil.put(event, "action", action);
        JsonUtil.put(event, "context", contextName);
        JsonUtil.put(event, "page", pageData);
        ServiceLocator.getMessageManager().sendEvent(event);
    }

    public void trackTimeOnPage(String pageData, long timeOnPage) {
        JSONObject event = createTrackEvent();
        if (event == null) return;
        JsonUtil.put(event, "page", pageData);
        JsonUtil.put(event, "timeOnPage", timeOnPage);
        ServiceLocator.getMessageManager().sendEvent(event);
    }

    public void trackStats(String stats, boolean isTest) {
        JSONObject event = createTrackEvent();
        if (event == null) return;
        JsonUtil.put(event, "stats", stats);
        JsonUtil.put(event, "test", isTest);
        ServiceLocator.getMessageManager().sendEvent(event);
    }
}
