/*
 * Consent contract exposing the current ConsentState and a consent time in milliseconds,
 * reloadable through refresh().
 */
package com.kochava.tracker.profile.internal;

import com.kochava.tracker.privacy.consent.internal.ConsentState;

public interface ConsentProfile
        extends ProfileRefresher
{
    ConsentState getConsentState();

    long getConsentTimeMillis();
}
