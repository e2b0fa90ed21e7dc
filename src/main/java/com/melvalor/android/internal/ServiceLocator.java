/*
 * Holds process-wide singletons and hands them out on demand. Each synchronized getter creates its
 * instance on the first call and returns that same instance afterwards, all locked on the class.
 * The Application given to init or setApplication backs getContext and getApplication. LazyValue
 * and LazyRunnable defer one create() call per holder object, using $lock as the not-yet-created
 * sentinel.
 */
package com.melvalor.android.internal;

import android.app.Application;
import android.content.Context;

import com.melvalor.android.Melvalor;
import com.melvalor.android.internal.util.Logger;

/**
 * Instance holder that facilitates cross-class dependency access.
 */
public abstract class ServiceLocator {
    public static Application application;

    /**
     * Lazily created value, like {@link LazyValue}; used for the Firebase token fetcher.
     */
    public abstract static class LazyRunnable {
        /**
         * Starts as the $lock sentinel rather than null, so a create() that returns null is cached
         * and not retried.
         */
        public volatile Object value = getLock();

        public abstract Object create();

        /**
         * Double-checked: the volatile read skips locking once a value exists, and the second
         * check under the lock stops two threads from both calling create().
         */
        public Object get() {
            if (value == getLock()) {
                synchronized (this) {
                    if (value == getLock()) value = create();
                }
            }
            return value;
        }
    }

    public static Object getLock() {
        return $lock;
    }

    public abstract static class LazyValue {
        public volatile Object value = getLock();

        public abstract Object create();

        public Object get() {
            if (value == getLock()) {
                synchronized (this) {
                    if (value == getLock()) value = create();
                }
            }
            return value;
        }
    }

    /**
     * Returns null until a non-null Application has been set.
     */
    public static Context getContext() {
        synchronized (ServiceLocator.class) {
            return application == null ? null : application.getApplicationContext();
        }
    }

    public static AppState cacheHolder;

    public static synchronized AppState getCacheHolder() {
        if (cacheHolder == null) cacheHolder = new AppState();
        return cacheHolder;
    }

    public static synchronized Application getApplication() {
        return application;
    }

    public static TrackingManager trackingHolder;

    public static synchronized TrackingManager getTrackingHolder() {
        if (trackingHolder == null) trackingHolder = new TrackingManager();
        return trackingHolder;
    }

    public static Settings settings;

    public static synchronized Settings getSettings() {
        if (settings == null) settings = new Settings();
        return settings;
    }

    public static StatsHolder statsHolder;

    public static synchronized StatsHolder getStatsHolder() {
        if (statsHolder == null) statsHolder = new StatsHolder();
        return statsHolder;
    }

    public static MelvalorImpl eventStore;

    /**
     * The field is typed MelvalorImpl, so callers such as getStateProvider can cast the returned
     * Melvalor back to it.
     */
    public static synchronized Melvalor getEventStore() {
        if (eventStore == null) eventStore = new MelvalorImpl();
        return eventStore;
    }

    public static ContextTracker contextTracker;

    public static synchronized ContextTracker getContextTracker() {
        // The shared tracker is named Global, and it passes that name to its TrackingManager
        // calls.
        if (contextTracker == null) contextTracker = new ContextTracker("Global");
        return contextTracker;
    }

    public static PushTokenManager pushTokenManagerHolder;

    public static synchronized PushTokenManager getPushTokenManager() {
        if (pushTokenManagerHolder == null) pushTokenManagerHolder = new PushTokenManager();
        return pushTokenManagerHolder;
    }

    public static MessageManager messageManager;

    public static synchronized MessageManager getMessageManager() {
        if (messageManager == null) messageManager = new MessageManager();
        return messageManager;
    }

    public static Options options;

    public static synchronized Options getOptions() {
        if (options == null) options = new Options();
        return options;
    }

    public static Prefs prefs;

    public static synchronized Prefs getPrefs() {
        if (prefs == null) prefs = new Prefs();
        return prefs;
    }

    /**
     * The application is stored before MelvalorImpl.initialize runs, so getApplication and
     * getContext already return it during that call.
     */
    public static synchronized void init(Application app) {
        ServiceLocator.setApplication(app);
        Logger.setEnabled(true);
        MelvalorImpl.initialize();
    }

    /**
     * Each call returns a new LazyValue, so caching is per returned holder, while the store behind
     * it is still the single eventStore instance.
     */
    public static LazyValue getStateProvider() {
        return new LazyValue() {
            @Override
            public MelvalorImpl create() {
                return (MelvalorImpl) ServiceLocator.getEventStore();
            }
        };
    }

    public static synchronized void setApplication(Application app) {
        // A null argument also fails this check; it is logged and leaves application null.
        if (!(app instanceof Application)) {
            Logger.log(Integer.MAX_VALUE, "Melvalor", null,
                    "Expected instance of Application but given: " + app);
            application = null;
        } else {
            application = app;
        }
    }

    // Sentinel marking a lazy value that has not been created yet.
    public static final Object $lock = new Object();
}
