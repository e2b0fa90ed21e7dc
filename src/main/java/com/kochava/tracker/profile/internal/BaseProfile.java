/*
 * Abstract base for profiles that holds a shared PrefsStore and makes refresh() final, so every
 * refresh runs the subclass's onRefresh.
 */
package com.kochava.tracker.profile.internal;

import com.kochava.core.storage.prefs.internal.PrefsStore;

public abstract class BaseProfile
        implements ProfileRefresher
{
    public final PrefsStore storage;

    public BaseProfile( PrefsStore storage )
    {
        this.storage = storage;
    }

    public abstract void onRefresh();

    @Override
    public final void refresh()
    {
        onRefresh();
    }
}
