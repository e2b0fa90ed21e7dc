/*
 * Contract for device-level profile values such as launch counts and times, the install-recorded
 * flag, user agent, device id and name, advertising id with its limit-ad-tracking flag, and push
 * token.
 */
package com.kochava.tracker.profile.internal;

public interface DeviceProfile
        extends ProfileRefresher
{
    void setLastLaunchMillis( long timeMillis );

    boolean isFirstLaunch();

    long getFirstLaunchMillis();

    void setInstallRecorded( boolean isInstallRecorded );

    long getLaunchCount();

    void setLastUpdateMillis( long lastUpdateMillis );

    String getUserAgent();

    void setUserAgent( String userAgent );

    /**
     * The device id has only a getter; this interface offers no way to set it.
     */
    String getDeviceId();

    void setDeviceName( String deviceName );

    String getAdId();

    boolean isLimitAdTracking();

    void setAdId( String adId );

    void setLimitAdTracking( boolean limitAdTracking );

    String getPushToken();

    void setPushToken( String pushToken );
}
