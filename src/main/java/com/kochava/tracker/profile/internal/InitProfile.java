/*
 * Declares accessors for install and update sent flags, install and last-init times, retry and
 * attempt counts, and the stored init response. TrackerProfile.fillDatapoint reads the response,
 * hasDeviceToken and isReady from it, and resetDeviceId zeroes both times and clears install-sent.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

public interface InitProfile
    extends r
{
    @AnyThread
    void setInstallSent(final boolean installSent);

    @AnyThread
    void setUpdateSent(final boolean updateSent);

    @AnyThread
    void setLastInitTime(final long last);

    @AnyThread
    void setResponse(@NonNull final com.kochava.tracker.init.internal.b response);

    boolean hasDeviceToken();

    boolean isRetryNeeded();

    int getRetryCount();

    @AnyThread
    void setInstallTime(final long installTime);

    @NonNull
    com.kochava.tracker.init.internal.b getResponse();

    @AnyThread
    boolean isReady();

    int getAttemptCount();

    @AnyThread
    void setAttemptCount(final int count);

    @AnyThread
    long getInstallTime();

    @AnyThread
    void setRetryCount(final int count);
}
