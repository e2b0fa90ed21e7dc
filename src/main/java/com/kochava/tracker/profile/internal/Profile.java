/*
 * Declares the main tracker state a profile exposes: first-seen time, session count and timing,
 * install, opt-out and debug flags, JSON blocks for extras, device, session and install data,
 * attribution, install state, store referrers, the deeplink and the payload queue. Implementations
 * decide how it is stored, and callers reload it through refresh() from ProfileRefresher.
 */
package com.kochava.tracker.profile.internal;

import com.kochava.core.json.internal.JsonObject2;
import com.kochava.tracker.attribution.internal.Attribution;
import com.kochava.tracker.deeplinks.internal.Deeplink;
import com.kochava.tracker.install.internal.InstallState;
import com.kochava.tracker.payload.internal.PayloadQueue;
import com.kochava.tracker.store.google.referrer.internal.GoogleReferrer;
import com.kochava.tracker.store.huawei.referrer.internal.HuaweiReferrer;
import com.kochava.tracker.store.meta.referrer.internal.MetaReferrer;
import com.kochava.tracker.store.samsung.referrer.internal.SamsungReferrer;

public interface Profile
        extends ProfileRefresher
{
    long getFirstSeenMillis();

    long getSessionCount();

    void setSessionCount( long sessionCount );

    long getSessionStartMillis();

    void setLastActiveMillis( long timeMillis );

    boolean hasInstallReported();

    void setInstallTimeMillis( long installTimeMillis );


    boolean isFirstOpen();

    void setRetained( boolean isRetained );

    boolean isOptedOut();

    void setOptedOut( boolean isOptedOut );

    boolean isDebugMode();

    void setDebugMode( boolean isDebugLoggingEnabled );


    /**
     * Each of these getters returns a JsonObject2 block. Only device info, session and attribution
     * JSON have setters below, so extras and install JSON cannot be set through this interface.
     */
    JsonObject2 getExtrasJson();

    JsonObject2 getDeviceJson();

    JsonObject2 getSessionJson();

    JsonObject2 getInstallJson();


    void setInstallState( InstallState installState );

    InstallState getInstallState();

    void setAttribution( Attribution attribution );

    Attribution getAttribution();

    void setDeviceInfoJson( JsonObject2 meta );

    void setSessionJson( JsonObject2 session );

    void setAttributionJson( JsonObject2 json );

    /**
     * Each referrer source (Meta, Huawei, Google and Samsung) has its own get and set pair.
     */
    void setMetaReferrer( MetaReferrer referrer );

    MetaReferrer getMetaReferrer();

    void setHuaweiReferrer( HuaweiReferrer referrer );

    HuaweiReferrer getHuaweiReferrer();

    void setGoogleReferrer( GoogleReferrer referrer );

    GoogleReferrer getGoogleReferrer();

    void setSamsungReferrer( SamsungReferrer referrer );

    SamsungReferrer getSamsungReferrer();

    void setDeeplink( Deeplink deeplink );

    Deeplink getDeeplink();

    /**
     * Callers can read the queue and can also replace it entirely through setPayloadQueue.
     */
    PayloadQueue getPayloadQueue();

    void setPayloadQueue( PayloadQueue queue );
}
