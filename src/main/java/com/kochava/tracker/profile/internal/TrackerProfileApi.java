package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Access to persisted tracker state. TrackerProfile returns the objects it holds directly, so
 * changes made through them affect the profile.
 */
public interface TrackerProfileApi
    extends com.kochava.core.profile.internal.b
{
    // Thread safe
    @NonNull
    InitProfile getInit();

    // Thread safe
    @NonNull
    com.kochava.tracker.payload.internal.n getEventsQueue();

    // Thread safe
    @NonNull
    SdkProfile getSdk();

    // Thread safe
    @NonNull
    com.kochava.tracker.payload.internal.n getSessionQueue();

    // Thread safe
    @NonNull
    com.kochava.tracker.payload.internal.n getClicksQueue();

    // Thread safe
    @NonNull
    EventProfile event();

    /**
     * In TrackerProfile this is false only when GDPR applies per the init response and consent is
     * DECLINED.
     */
    boolean isTrackingAllowed();

    // Thread safe
    @NonNull
    com.kochava.tracker.payload.internal.n getTokenQueue();

    // Thread safe
    @NonNull
    o getConsent();

    // Thread safe
    @NonNull
    l getIdentity();

    // Thread safe
    void fillDatapoint(
        @NonNull final com.kochava.tracker.internal.e settings,
        @NonNull final com.kochava.tracker.datapoint.internal.l datapoint,
        @NonNull final com.kochava.tracker.privacy.profile.internal.f adsParams,
        @NonNull final com.kochava.core.ratelimit.internal.b rateLimiter
    );

    /**
     * Clears install state and the updates and identity link queues so the install is sent again.
     * Store referrers are dropped only under the a() and c() rule.
     */
    @AnyThread
    void resetInstall();

    // Thread safe
    @NonNull
    j getReferrer();

    // Thread safe
    @NonNull
    com.kochava.tracker.payload.internal.n getIdentityLinkQueue();

    // Thread safe
    @NonNull
    com.kochava.tracker.payload.internal.n getUpdatesQueue();

    // Thread safe
    void resetDeviceId(
        @NonNull final com.kochava.tracker.internal.e settings,
        @NonNull final com.kochava.tracker.datapoint.internal.l datapoint,
        @NonNull final com.kochava.tracker.privacy.profile.internal.f adsParams,
        @NonNull final com.kochava.core.ratelimit.internal.b rateLimiter
    );

    // Thread safe
    @NonNull
    q getDevice();
}
