/*
 * Single refresh() contract shared by BaseProfile and the consent, device, session and main
 * profiles.
 */
package com.kochava.tracker.profile.internal;

public interface ProfileRefresher
{
    void refresh();
}
