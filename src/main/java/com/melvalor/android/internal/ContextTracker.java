package com.melvalor.android.internal;

import android.content.Intent;

import com.melvalor.android.Campaign;
import com.melvalor.android.CampaignHandler;
import com.melvalor.android.TrackingContext;
import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.PageDataUtil;
import com.melvalor.android.internal.util.SafetyUtil;
import com.melvalor.android.internal.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class responsible for managing the active state for a tracker and its time-on-page tracking.
 */
public class ContextTracker implements TrackingContext {
    /**
     * Identifies this tracker in log lines and in every call to the tracking manager.
     */
    public final String name;
    /**
     * Zero means no time-on-page timer is running. resume() relies on this to decide whether to
     * start one.
     */
    public long timeOnPageStart;
    /**
     * Upper bound in milliseconds for one time-on-page report. It is set on each schedule.
     */
    public long timeOnPageLimit;
    /**
     * Volatile so isActive() can be read off the main thread. Every write happens in setActive().
     */
    public volatile boolean active;
    /**
     * Serialized page metadata. While null, no time on page is scheduled or reported.
     */
    public String pageData;
    public ServiceLocator.LazyValue storeProvider;
    public Settings config;
    public AppState appState;
    public TrackingManager tracker;

    // Runs when the time-on-page timeout elapses: flushes the time on page and starts over.
    public SafetyUtil.SafeRunnable timeOutTask = new SafetyUtil.SafeRunnable() {
        @Override
        public void runSafely() {
            SafetyUtil.checkMainThread();
            flushTimeOnPage();
            scheduleTimeOnPage();
        }
    };

    /**
     * Field initializers run before the constructor body, so this wrapper exists by the time
     * reset() removes it from the handler.
     */
    public final SafetyUtil.RunnableWrapper timeOutRunnable = new SafetyUtil.RunnableWrapper(timeOutTask);

    public ContextTracker(String name) {
        this.name = name;
        // On first construction, active is still false, so setActive(false) inside reset() returns
        // before it touches the tracker or the store provider, which are still null.
        reset();
    }

    /**
     * Event handler for dismissals.
     *
     * Unless tracking is disabled, sends a dismiss stat for the campaign.
     * @param campaignData Data for the specific campaign being actioned.
     */
    @Override
    public void trackDismissal(final Campaign campaignData) {
        SafetyUtil.runOnMainThread(new SafetyUtil.SafeRunnable() {
            @Override
            public void runSafely() {
                // Campaign actions arrive on any thread and are handled on the main thread.
                // Nothing is logged or sent while tracking is disabled.
                if (((MelvalorImpl) storeProvider.get()).isTrackingDisabled()) return;

                // Dismissals are not valid for a control-group user, so they are logged at level
                // 1000 and dropped.
                if (campaignData.isControlGroup()) {
                    Logger.log(1000, "Context", null,
                            "[", name, "] Ignoring invalid dismissal for user in control group"
                                    + " on campaign [", campaignData.getCampaignName(), ":",
                            campaignData.getCampaignId(), "]");
                    return;
                }

                // Track the dismiss stat.
                JSONArray stats = InternalCampaign.buildStats(campaignData, "d");
                Logger.log(3000, "Context", null,
                        "[", name, "] Tracking dismissal for campaign [", campaignData.getCampaignName(), ":",
                        campaignData.getCampaignId(), "]");

                // Flush any pending actions before sending the action.
                flushTracker();

                // Send the stat.
                sendStats(stats, ((InternalCampaign) campaignData).isTest);
            }
        });
    }

    /**
     * A stat indicating that a user has clicked into a page has been recorded. Record that stat.
     *
     * Unless tracking is disabled, sends a clickthrough stat.
     * @param campaignData Data for the specific campaign being actioned.
     */
    @Override
    public void trackClickthrough(final Campaign campaignData) {
        SafetyUtil.runOnMainThread(new SafetyUtil.SafeRunnable() {
            @Override
            public void runSafely() {
                if (((MelvalorImpl) storeProvider.get()).isTrackingDisabled()) return;

                // If this is a control group user, then calling this method is invalid. Log an error.
                if (campaignData.isControlGroup()) {
                    Logger.log(1000, "Context", null,
                            "[", name,
                            "] Ignoring invalid clickthrough for user in control group"
                                    + " on campaign [", campaignData.getCampaignName(), ":",
                            campaignData.getCampaignId(), "]");
                    return;
                }

                // Track the click stat.
                JSONArray stats = InternalCampaign.buildStats(campaignData, "c");
                Logger.log(3000, "Context", null,
                        "[", name, "] Tracking clickthrough for campaign [", campaignData.getCampaignName(), ":",
                        campaignData.getCampaignId(), "]");

                // Flush any pending actions before sending the stat.
                flushTracker();

                // Send the stat.
                sendStats(stats, ((InternalCampaign) campaignData).isTest);
            }
        });
    }

    /**
     * A stat indicating that a particular campaign has been shown to the user.
     *
     * Send a stat of that fact.
     * @param campaignData Campaign data for the specific action that was found and shown.
     */
    @Override
    public void trackImpression(final Campaign campaignData) {
        SafetyUtil.runOnMainThread(new SafetyUtil.SafeRunnable() {
            @Override
            public void runSafely() {
                // Unlike dismissal and clickthrough, an impression is sent even for a
                // control-group user.
                if (((MelvalorImpl) storeProvider.get()).isTrackingDisabled()) return;

                JSONArray stats = InternalCampaign.buildStats(campaignData, "i");
                Logger.log(3000, "Context", null,
                        "[", name, "] Tracking impression for campaign [", campaignData.getCampaignName(), ":",
                        campaignData.getCampaignId(), "]");

                // Flush any pending actions before sending the stat.
                flushTracker();

                // Send the stat.
                sendStats(stats, ((InternalCampaign) campaignData).isTest);
            }
        });
    }

    /**
     * Flushes any pending actions, then tracks the campaignToken for this tracker.
     * @param campaignToken Token tracked on the tracker.
     */
    @Override
    public void track(final String campaignToken) {
        SafetyUtil.runOnMainThread(new SafetyUtil.SafeRunnable() {
            @Override
            public void runSafely() {
                SafetyUtil.checkMainThread();
                if (((MelvalorImpl) storeProvider.get()).isTrackingDisabled()) return;

                // First flush any pending actions.
                flushTracker();

                // Track the campaign token for this tracker.
                ((MelvalorImpl) storeProvider.get()).track(campaignToken, name, null);
            }
        });
    }

    // Whether the app state allows this tracker to become active (true) or inactive (false).
    public boolean isAppStateMatch(boolean becomeActive) {
        if (becomeActive) {
            return ((MelvalorImpl) storeProvider.get()).isStarted() && (!isAppStateChecksEnabled() ||
                    (appState != null && "active".equals(appState.getState())));
        } else {
            return !((MelvalorImpl) storeProvider.get()).isStarted() || (isAppStateChecksEnabled() &&
                    (appState == null || "background".equals(appState.getState())));
        }
    }

    public final boolean isAppStateChecksEnabled() {
        Boolean contextChecksAppState = config.getBoolean(
                "contextChecksAppState");
        return contextChecksAppState != null && contextChecksAppState;
    }

    public boolean isActive() {
        return active;
    }

    public void flushTracker() {
        SafetyUtil.checkMainThread();
        if (((MelvalorImpl) storeProvider.get()).isTrackingDisabled()) return;
        tracker.flush(name);
    }

    /**
     * Stops the timer and deactivates using the current dependencies, then rebinds them from the
     * ServiceLocator.
     */
    public void reset() {
        timeOnPageStart = 0;
        SafetyUtil.mainHandler.removeCallbacks(timeOutRunnable);
        setActive(false);
        this.config = ServiceLocator.getSettings();
        this.storeProvider = ServiceLocator.getStateProvider();
        this.appState = ServiceLocator.getCacheHolder();
        this.tracker = ServiceLocator.getTrackingHolder();
    }

    public final void scheduleTimeOnPage() {
        // The setting is in seconds. For example, 1.5 becomes 1500 ms. A missing, zero or negative
        // value turns timing off.
        Double timeout = config.getDouble("timeOnPageTimeout");
        if(timeout != null) timeout = timeout * 1000;
        if (!isActive() || pageData == null || appState == null ||
                !"active".equals(appState.getState()) || timeout == null || timeout <= 0) {
            // Do not schedule a time-on-page call.
            timeOnPageStart = 0;
            SafetyUtil.mainHandler.removeCallbacks(timeOutRunnable);
            return;
        }

        // longValue() truncates fractional milliseconds.
        final long limit = timeout.longValue();
        timeOnPageLimit = limit;
        timeOnPageStart = System.currentTimeMillis();

        SafetyUtil.postDelayed(limit, SafetyUtil.mainHandler, timeOutRunnable);
    }

    public final void flushTimeOnPage() {
        SafetyUtil.checkMainThread();

        // if not on a page, do nothing
        if (timeOnPageStart != 0 && pageData != null) {
            long timeOnPage = System.currentTimeMillis() - timeOnPageStart;
            // Clamping keeps a late timer callback within the limit. For example, with a limit of
            // 30000 and 30120 ms elapsed, 30000 is reported.
            timeOnPage = Math.min(timeOnPage, timeOnPageLimit);
            ((MelvalorImpl) storeProvider.get()).trackTimeOnPage(pageData, timeOnPage);
        }

        timeOnPageStart = 0;
        SafetyUtil.mainHandler.removeCallbacks(timeOutRunnable);
    }

    public final void setActive(boolean active) {
        // If the active state isn't a change from current state.
        if (active == this.active) return;

        if (active) {
            // Set tracker state to active.
            this.active = true;

            // Active state changing activates this tracker, so first flush the tracker.
            Logger.log(3000, "Context", null,
                    "[", name, "] ACTIVE");
            flushTracker();

            // Then notify the tracker.
            tracker.setContextActive(true, name);
        } else {
            // Set tracker state to inactive.
            this.active = false;

            // Active state changing deactivates this tracker, so notify the tracker.
            Logger.log(3000, "Context", null,
                    "[", name, "] Not active");
            tracker.setContextActive(false, name);

            // Then flush the time on page.
            flushTimeOnPage();
        }
    }

    public void setCampaignHandler(
            final CampaignHandler handler, final String id, final boolean is3_0) {
        // The tracker is flushed even when the id is rejected below.
        SafetyUtil.checkMainThread();
        if (((MelvalorImpl) storeProvider.get()).isTrackingDisabled()) return;

        // First flush any pending actions.
        flushTracker();

        // Save the campaign handler to be used by the tracker.
        if (is3_0 && id.toLowerCase(Constants.LOCALE).startsWith("evg")) {
            Logger.log(1000, "Context", null,
                    "[", name, "] Ignoring setCampaignHandler for target [", id,
                    "], prefix '", "evg", "' is reserved");
            return;
        }
        tracker.setCampaignHandler(handler, name, id);
    }

    public final void updatePageData(JSONObject inPageData) {
        SafetyUtil.checkMainThread();

        // Time spent on the old page is reported before its data is replaced.
        if (this.pageData != null) flushTimeOnPage();
        pageData = null;
        // Null input, or input with no extractable metadata, leaves pageData null, so no timer is
        // started.
        if (inPageData != null) {
            JSONObject metaData = PageDataUtil.extractMetadata(inPageData);
            if (metaData != null) {
                pageData = metaData.toString();
            }
        }
        if(pageData != null) {
            scheduleTimeOnPage();
        }
    }

    public void resume() {
        SafetyUtil.checkMainThread();
        if(!isActive() && isAppStateMatch(true)) {
            setActive(true);
        }

        // While active, every resume flushes and notifies the manager, even right after
        // setActive(true) has already done so. With checks on, this happens only in the "active"
        // state.
        if (!isActive()) return;
        if (isAppStateChecksEnabled()) {
            if(appState != null && "active".equals(appState.getState())) {
                // Active state becoming true activates this tracker, so first flush the tracker.
                flushTracker();

                // Then notify the tracker.
                tracker.setContextActive(true, name);
            }
        } else {
            // Active state becoming true activates this tracker, so first flush the tracker.
            flushTracker();

            // Then notify the tracker.
            tracker.setContextActive(true, name);
        }

        // A timer is restarted only when none is running, so a resume does not reset the start
        // time.
        if (timeOnPageStart == 0) scheduleTimeOnPage();
    }

    public void pause() {
        SafetyUtil.checkMainThread();
        if(isActive() && isAppStateMatch(false)) {
            setActive(false);
        }
        // A stopped store clears page data, which also reports any pending time on page.
        if(((MelvalorImpl) storeProvider.get()).isStopped()) {
            updatePageData(null);
        }

        if (!isActive()) return;

        if (isAppStateChecksEnabled()) {
            if(appState == null || !"active".equals(appState.getState())) {
                // Active state becoming false deactivates this tracker, so notify the tracker.
                tracker.setContextActive(false, name);
            }
        }

        // Time on page is reported whenever the app is not in the "active" state, whether or not
        // app-state checks are enabled.
        if (appState == null || !"active".equals(appState.getState())) {
            // Flush the time on page.
            flushTimeOnPage();
        }
    }

    public void handleNotificationIntent(final Intent intent) {
        // The "evg-eid" extra is read on the calling thread. Its removal on the main thread makes
        // a second pass with the same Intent return here.
        if (intent == null || !intent.hasExtra("evg-eid")) {
            // Ignore non-Melvalor notifications
            // Ignore messages we've already processed by checking for particular extra
            return;
        }

        SafetyUtil.runOnMainThread(new SafetyUtil.SafeRunnable() {
            @Override
            public void runSafely() {
                // The mere presence of "evg-t" marks the click as a test.
                trackNotificationClick(intent.getStringExtra("evg-eid"),
                        intent.getStringExtra("evg-piks"), intent.hasExtra("evg-t"));

                // Indicate that we've handled this notification already
                intent.removeExtra("evg-eid");
            }
        });
    }

    public final void trackNotificationClick(String eid, String pikString, boolean isTest) {
        SafetyUtil.checkMainThread();
        // A null or empty eid sends nothing.
        if (StringUtil.isNotEmpty(eid)) {
            // Build click stat for this experience.
            JSONObject stats = InternalCampaign.buildStat("c", eid, pikString, false);
            JSONArray statsArray = new JSONArray();
            statsArray.put(stats);

            Logger.log(3000, "Notification", null, "Found ",
                    isTest ? "test" : "", " experience [", eid, "], tracking click");

            // Send the click stat.
            sendStats(statsArray, isTest);
        }
    }

    public final void sendStats(JSONArray stats, boolean isTest) {
        String statsString = stats.toString();
        Logger.log(3000, "Context", null,
                "[", name, "] Tracking ", isTest ? "test" : "", " stats: ", statsString);

        // Flush the tracker first.
        flushTracker();

        // Hand the stats to the event store.
        ((MelvalorImpl) storeProvider.get()).trackStats(statsString, isTest);
    }
}
