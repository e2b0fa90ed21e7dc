/*
 * Declares an id getter plus setters for a disabled flag, tracking parameters and session fields.
 * TrackerProfile.resetDeviceId resets the tracking parameters and session fields, and
 * fillDatapoint reads getId.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

public interface SdkProfile
    extends r
{
    public abstract void setSdkDisabled(final boolean sdkDisabled);

    @WorkerThread
    @NonNull
    String getId();

    void setTrackingParameters(@NonNull final com.kochava.core.json.internal.f trackingParameters);

    void setSessionStartTime(final long sessionStartTime);

    void setSessionId(@NonNull final String sessionId);

    void setSessionReset(final boolean sessionReset);
}
