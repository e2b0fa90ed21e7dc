/*
 * Holds the tracker's persisted state: one preferences storage, six payload queues and seven
 * sub-profiles, all created and loaded by v() and then handed out through accessors. Fields stay
 * null until v() assigns them inside a block synchronized on the static LOCK, and each accessor
 * calls w(5000) and then reads its field under that same LOCK. fillDatapoint copies identity,
 * referrer, SDK, consent and init-response values into a datapoint and the ads parameters, and
 * also applies rate-limit and override-URL values from the init response. resetInstall and
 * resetDeviceId clear stored state under LOCK, and resetDeviceId also calls resetInstall and then
 * refills the datapoint.
 */
package com.kochava.tracker.profile.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class TrackerProfile
    extends com.kochava.core.profile.internal.a
    implements TrackerProfileApi
{
    @NonNull
    public static final com.kochava.core.log.internal.a LOG = com.kochava.tracker.log.internal.a.e().b(
        "Tracker",
        "Profile"
    );

    /**
     * Static, so every TrackerProfile instance in the process synchronizes on this one object.
     */
    @NonNull
    public static final Object LOCK = new Object();

    @NonNull
    public static TrackerProfileApi createProfile(
        @NonNull final Context context,
        @NonNull final com.kochava.core.task.manager.internal.c taskManager,
        final long startTime
    )
    {
        return new TrackerProfile(context, taskManager, startTime);
    }

    /**
     * Passed to the identity, init and consent sub-profiles and to m.c when v() builds them.
     */
    public final long startTime;

    /**
     * Assigned in v() and not read anywhere else in this class.
     */
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    @Nullable
    public com.kochava.core.storage.prefs.internal.c storage;

    @Nullable
    public l identity;

    @Nullable
    public InitProfile init;

    @Nullable
    public j referrer;

    @Nullable
    public q device;

    @Nullable
    public SdkProfile sdk;

    @Nullable
    public o consent;

    /**
     * Each of the six queue fields is null until v() assigns it under LOCK.
     */
    @Nullable
    public com.kochava.tracker.payload.internal.n eventsQueue;

    @Nullable
    public com.kochava.tracker.payload.internal.n updatesQueue;

    @Nullable
    public com.kochava.tracker.payload.internal.n clicksQueue;

    @Nullable
    public com.kochava.tracker.payload.internal.n identityLinkQueue;

    @Nullable
    public com.kochava.tracker.payload.internal.n tokenQueue;

    @Nullable
    public com.kochava.tracker.payload.internal.n sessionQueue;

    @Nullable
    public EventProfile eventProfile;

    /**
     * Creates no storage, queues or sub-profiles; those exist only after v() runs.
     */
    public TrackerProfile(
        @NonNull final Context context,
        @NonNull final com.kochava.core.task.manager.internal.c taskManager,
        final long startTime
    )
    {
        super(context, taskManager);
        this.startTime = startTime;
    }

    // Thread safe
    @Override
    public @NonNull InitProfile getInit() {
        // Each accessor below follows this pattern: it calls w(5000), then returns the field under
        // LOCK, so it sees the reference that v() last published under the same monitor.
        w(5000);
        synchronized (LOCK) {
            return init;
        }
    }

    // Thread safe
    @Override
    public @NonNull com.kochava.tracker.payload.internal.n getEventsQueue() {
        w(5000);
        synchronized (LOCK) {
            return eventsQueue;
        }
    }

    // Thread safe
    @Override
    public @NonNull SdkProfile getSdk() {
        w(5000);
        synchronized (LOCK) {
            return sdk;
        }
    }

    // Thread safe
    @Override
    public @NonNull com.kochava.tracker.payload.internal.n getSessionQueue() {
        w(5000);
        synchronized (LOCK) {
            return sessionQueue;
        }
    }

    // Thread safe
    @Override
    public @NonNull com.kochava.tracker.payload.internal.n getClicksQueue() {
        w(5000);
        synchronized (LOCK) {
            return clicksQueue;
        }
    }

    // Thread safe
    @Override
    public @NonNull EventProfile event() {
        w(5000);
        synchronized (LOCK) {
            return eventProfile;
        }
    }

    // Thread safe
    @Override
    public boolean isTrackingAllowed() {
        w(5000);
        synchronized (LOCK) {
            // False only when both GDPR flags in the init response are set and consent is DECLINED.
            // This throws if v() has not yet assigned init and consent.
            final boolean gdprEnabled = init.getResponse().y().a().b();
            final boolean gdpr = init.getResponse().y().a().a();
            final com.kochava.tracker.privacy.consent.internal.a consentState = consent
                .z();

            // When both GDPR flags are set and consent is NOT_ANSWERED, this returns true while
            // isConsentRequired also returns true.
            return !(gdprEnabled
                && gdpr
                && consentState == com.kochava.tracker.privacy.consent.internal.a.DECLINED);
        }
    }

    // Thread safe
    @Override
    public @NonNull com.kochava.tracker.payload.internal.n getTokenQueue() {
        w(5000);
        synchronized (LOCK) {
            return tokenQueue;
        }
    }

    // Thread safe
    @Override
    public @NonNull o getConsent() {
        w(5000);
        synchronized (LOCK) {
            return consent;
        }
    }

    // Thread safe
    @Override
    public @NonNull l getIdentity() {
        w(5000);
        synchronized (LOCK) {
            return identity;
        }
    }

    // Thread safe
    @Override
    public void fillDatapoint(
        @NonNull final com.kochava.tracker.internal.e settings,
        @NonNull final com.kochava.tracker.datapoint.internal.l datapoint,
        @NonNull final com.kochava.tracker.privacy.profile.internal.f adsParams,
        @NonNull final com.kochava.core.ratelimit.internal.b rateLimiter
    )
    {
        w(5000);
        synchronized (LOCK) {
            // The response is read once here for most fields; the device-token branch below calls
            // init.getResponse() again.
            final com.kochava.tracker.init.internal.b response = init.getResponse();

            datapoint.d().s(com.kochava.core.util.internal.h.c(identity.e(), settings.d()));
            datapoint.d().b(identity.E());
            datapoint.d().v(com.kochava.core.util.internal.h.z(response.u().a(), null));
            datapoint.d().E(referrer.F0());

            datapoint.t(response.y().f());
            datapoint.s(response.y().e());
            // The list holds one entry, or one pair of entries, for each feature the response
            // marks as off.
            datapoint.n(buildDisabledFeatures(response));
            datapoint.q(response.y().h());
            datapoint.k(
                response.y().d(),
                response.y().c()
            );
            datapoint.u(response.y().b());
            datapoint.d().k(identity.w0());
            datapoint.d().q(sdk.getId());
            datapoint.d().j(referrer.d());
            datapoint.d().x(referrer.x0());
            datapoint.w().p(referrer.s());
            datapoint.w().a(referrer.h());
            datapoint.w().l(referrer.o());
            datapoint.w().i(referrer.r());
            datapoint.w().c(referrer.G());
            datapoint.d().A(referrer.q0());
            datapoint.w().z(referrer.O());

            // These two calls change state outside the datapoint: the rate limiter and a static
            // setter on the payload class, which is not tied to this profile instance.
            rateLimiter.b(response.z().b());
            com.kochava.tracker.payload.internal.q.setInitOverrideUrls(response.z().a());

            // The base parameters from the response are applied first, and then the three keys
            // below are set one by one.
            adsParams.d(response.y().g());
            adsParams.f("_alat", referrer.O());
            adsParams.f("_dlat", datapoint.w().G());
            // isConsentRequired locks LOCK again on this thread; Java monitors are reentrant, so
            // the nested lock does not block.
            adsParams.f("_gdpr", isConsentRequired());

            // Ads params are copied here, after _alat, _dlat and _gdpr are set, so these two copies
            // include them.
            datapoint.j(adsParams.c());
            datapoint.g(adsParams.b());
            datapoint.f(response.y().a().b());
            // The payload value combines both GDPR flags from the response with two values read
            // from the consent profile.
            datapoint.p(com.kochava.tracker.payload.internal.g.a(
                response.y().a().b(),
                response.y().a().a(),
                consent.z(),
                consent.P()
            ));

            // Without a device token, the datapoint's token value is set to null explicitly, so a
            // value from an earlier fill does not carry over.
            if (init.hasDeviceToken()) {
                datapoint.d().u(init.getResponse().w().a());
            } else {
                datapoint.d().u(null);
            }

            datapoint.b(init.isReady());
        }
    }

    // Thread safe
    @AnyThread
    @Override
    public void resetInstall() {
        w(5000);
        synchronized (LOCK) {
            // Clears referrer and attribution state and empties the updates and identity-link
            // queues, so that install-related data is gathered and sent again.
            LOG.a("Resetting the install such that it will be sent again");

            // This threshold is computed once and used in all four store-referrer checks below.
            final long fourteenDays = com.kochava.core.util.internal.a.a(d);

            referrer.f(0);
            referrer.f0(null);
            referrer.o0(false);
            referrer.w(com.kochava.tracker.attribution.internal.b.d());
            updatesQueue.removeAll();
            referrer.K(com.kochava.core.json.internal.e.y());
            referrer.r0(false);
            identityLinkQueue.removeAll();

            final com.kochava.tracker.store.google.referrer.internal.b googleReferrer = referrer.s();
            // A stored referrer is cleared if a() is false, or if c() is positive and below the
            // threshold. With a() true and c() equal to 0, the entry is kept. With a() true and
            // c() positive but under the threshold, it is cleared.
            if (googleReferrer != null &&
                (!googleReferrer.a() || (googleReferrer.c() > 0 && googleReferrer.c() < fourteenDays)))
            {
                referrer.p(null);
            }

            // The same rule as above, applied to the second store's referrer.
            final com.kochava.tracker.store.huawei.referrer.internal.b huaweiReferrer = referrer.h();
            if (huaweiReferrer != null &&
                (!huaweiReferrer.a() || (huaweiReferrer.c() > 0 && huaweiReferrer.c() < fourteenDays)))
            {
                referrer.a(null);
            }

            // The same rule, applied to the third store's referrer.
            final com.kochava.tracker.store.samsung.referrer.internal.c samsungReferrer = referrer.o();
            if (samsungReferrer != null &&
                (!samsungReferrer.a() || (samsungReferrer.c() > 0 && samsungReferrer.c() < fourteenDays)))
            {
                referrer.l(null);
            }

            // The same rule, applied to the fourth store's referrer.
            final com.kochava.tracker.store.meta.referrer.internal.c metaReferrer = referrer.r();
            if (metaReferrer != null &&
                (!metaReferrer.a() || (metaReferrer.c() > 0 && metaReferrer.c() < fourteenDays)))
            {
                referrer.i(null);
            }
        }
    }

    // Thread safe
    @Override
    public @NonNull j getReferrer() {
        w(5000);
        synchronized (LOCK) {
            return referrer;
        }
    }

    // Thread safe
    @Override
    public @NonNull com.kochava.tracker.payload.internal.n getIdentityLinkQueue() {
        w(5000);
        synchronized (LOCK) {
            return identityLinkQueue;
        }
    }

    // Thread safe
    @Override
    public @NonNull com.kochava.tracker.payload.internal.n getUpdatesQueue() {
        w(5000);
        synchronized (LOCK) {
            return updatesQueue;
        }
    }

    // Thread safe
    @Override
    public void resetDeviceId(
        @NonNull final com.kochava.tracker.internal.e settings,
        @NonNull final com.kochava.tracker.datapoint.internal.l datapoint,
        @NonNull final com.kochava.tracker.privacy.profile.internal.f adsParams,
        @NonNull final com.kochava.core.ratelimit.internal.b rateLimiter
    )
    {
        w(5000);
        synchronized (LOCK) {
            // Resets identity and init state, runs resetInstall, and resets more referrer and SDK
            // state. Together with resetInstall this empties all six queues; the datapoint is then
            // refilled from the cleared state.
            LOG.a("Resetting the Kochava Device ID such that this will look like a new device");

            identity.i0(false);
            identity.c0(null);
            init.setInstallTime(0);
            init.setLastInitTime(0);
            init.setInstallSent(false);
            datapoint.d().M();

            // This runs while LOCK is already held. Because the monitor is reentrant,
            // resetInstall's own synchronized block does not deadlock.
            resetInstall();

            referrer.e0(0);
            referrer.C(com.kochava.tracker.install.internal.i.a());
            referrer.j(com.kochava.core.json.internal.e.y());
            referrer.c(com.kochava.core.json.internal.e.y());
            // resetInstall has already emptied the updates and identity-link queues; the token
            // queue here and the three queues below cover the other four.
            tokenQueue.removeAll();
            sdk.setTrackingParameters(com.kochava.core.json.internal.e.y());
            sdk.setSessionReset(false);
            sdk.setSessionStartTime(0);
            eventsQueue.removeAll();
            sessionQueue.removeAll();
            clicksQueue.removeAll();

            // Runs last, so the datapoint reflects the values that were reset above.
            fillDatapoint(settings, datapoint, adsParams, rateLimiter);
        }
    }

    // Thread safe
    @Override
    public @NonNull q getDevice() {
        w(5000);
        synchronized (LOCK) {
            return device;
        }
    }

    @AnyThread
    @Override
    public void v() {
        // The seven sub-profiles created below share this one storage object.
        final com.kochava.core.storage.prefs.internal.c storage = com.kochava.core.storage.prefs.internal.b.n(d, e, "com.kochava.tracker.tracker.profile");

        // All six queues are built the same way: the same d and e arguments, their own storage
        // name, and the argument 100.
        final com.kochava.tracker.payload.internal.n eventsQueue = com.kochava.tracker.payload.internal.m.j(d,
                                                                e,
                                                                "com.kochava.tracker.tracker.profile.events_queue",
                                                                100
        );

        final com.kochava.tracker.payload.internal.n updatesQueue = com.kochava.tracker.payload.internal.m.j(d,
                                                                 e,
                                                                 "com.kochava.tracker.tracker.profile.updates_queue",
                                                                 100
        );

        final com.kochava.tracker.payload.internal.n identityLinkQueue = com.kochava.tracker.payload.internal.m.j(d,
                                                                      e,
                                                                      "com.kochava.tracker.tracker.profile.identitylink_queue",
                                                                      100
        );

        final com.kochava.tracker.payload.internal.n tokenQueue = com.kochava.tracker.payload.internal.m.j(d,
                                                               e,
                                                               "com.kochava.tracker.tracker.profile.token_queue",
                                                               100
        );

        final com.kochava.tracker.payload.internal.n sessionQueue = com.kochava.tracker.payload.internal.m.j(d,
                                                                 e,
                                                                 "com.kochava.tracker.tracker.profile.session_queue",
                                                                 100
        );

        final com.kochava.tracker.payload.internal.n clicksQueue = com.kochava.tracker.payload.internal.m.j(d,
                                                                e,
                                                                "com.kochava.tracker.tracker.profile.clicks_queue",
                                                                100
        );

        // These objects are built before LOCK is taken, so the locked block below only publishes
        // them and runs their M() calls.
        final l identity = new k(storage, startTime);
        final InitProfile init = new g(storage, startTime);
        final j referrer = new i(storage);
        final q device = new p(storage);
        final SdkProfile sdk = new c(storage);
        final o consent = new n(storage, startTime);
        final EventProfile event = new EventProfileStore(storage);

        // All fields are assigned together under LOCK, so an accessor that acquires LOCK after
        // this block sees the full set of objects.
        synchronized (LOCK) {
            this.storage = storage;
            this.eventsQueue = eventsQueue;
            this.updatesQueue = updatesQueue;
            this.identityLinkQueue = identityLinkQueue;
            this.tokenQueue = tokenQueue;
            this.sessionQueue = sessionQueue;
            this.clicksQueue = clicksQueue;

            this.identity = identity;
            this.init = init;
            this.referrer = referrer;
            this.device = device;
            this.sdk = sdk;
            this.consent = consent;
            this.eventProfile = event;

            // M() runs on all seven sub-profiles before LOCK is released, so accessors waiting on
            // LOCK get objects on which M() has already run.
            this.identity.M();
            this.init.M();
            this.referrer.M();
            this.device.M();
            this.sdk.M();
            this.consent.M();
            this.eventProfile.M();

            // m.c gets the d context, startTime and three of the just-loaded sub-profiles, and is
            // called only when identity.J() is true.
            if (this.identity.J()) {
                m.c(d,
                                            startTime,
                                            this.identity,
                                            this.referrer,
                                            this.sdk
                );
            }
        }
    }

    @NonNull
    public final List<com.kochava.tracker.payload.internal.q> buildDisabledFeatures(@NonNull final com.kochava.tracker.init.internal.b response) {
        // Features are added in the order of the checks. If sessions and attribution are off and
        // the rest are on, the result is SessionBegin, SessionEnd, GetAttribution; if every check
        // passes, the list is empty.
        final List<com.kochava.tracker.payload.internal.q> features = new ArrayList<>();
        if (!response.x().isEnabled()) {
            features.add(com.kochava.tracker.payload.internal.q.SessionBegin);
            features.add(com.kochava.tracker.payload.internal.q.SessionEnd);
        }
        if (!response.A().isEnabled()) {
            features.add(com.kochava.tracker.payload.internal.q.PushTokenAdd);
            features.add(com.kochava.tracker.payload.internal.q.PushTokenRemove);
        }
        // Unlike the other three checks, this one uses response.a().b() instead of isEnabled().
        if (!response.a().b()) {
            features.add(com.kochava.tracker.payload.internal.q.Update);
        }
        if (!response.m().isEnabled()) {
            features.add(com.kochava.tracker.payload.internal.q.GetAttribution);
        }

        return features;
    }

    // Thread safe
    public boolean isConsentRequired() {
        // True when both GDPR flags are set and consent is DECLINED or NOT_ANSWERED, so it holds
        // whenever isTrackingAllowed is false.
        w(5000);
        synchronized (LOCK) {
            final boolean gdprEnabled = init.getResponse().y().a().b();
            final boolean gdpr = init.getResponse().y().a().a();
            final com.kochava.tracker.privacy.consent.internal.a consentState = consent
                .z();

            final boolean consentDeclined = consentState == com.kochava.tracker.privacy.consent.internal.a.DECLINED;
            final boolean consentNotAnswered = consent
                .z() == com.kochava.tracker.privacy.consent.internal.a.NOT_ANSWERED;

            // Both flags must be true. Then DECLINED gives true and false from isTrackingAllowed,
            // NOT_ANSWERED gives true here while tracking is still allowed, and any other consent
            // state gives false.
            return gdprEnabled
                && gdpr
                && (consentDeclined || consentNotAnswered);
        }
    }
}
