/*
 * Session state contract covering an int session index, a timeout and last-pause time in
 * milliseconds, uptime, a paused flag with an active check, and a PayloadQueue buffer that is
 * separate from Profile's payload queue.
 */
package com.kochava.tracker.profile.internal;

import com.kochava.tracker.payload.internal.PayloadQueue;

public interface SessionProfile
        extends ProfileRefresher
{
    int getSessionIndex();

    void setSessionIndex( int sessionIndex );

    long getSessionTimeoutMillis();

    void setSessionTimeoutMillis( long sessionTimeoutMillis );

    long getLastPauseMillis();

    void setLastPauseMillis( long timeMillis );

    long getUptimeMillis();

    void setUptimeMillis( long uptimeMillis );

    boolean isSessionActive();

    void setPaused( boolean paused );


    PayloadQueue getPayloadBuffer();

    void setPayloadBuffer( PayloadQueue payloadBuffer );
}
