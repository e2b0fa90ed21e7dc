/*
 * Holds a default-parameters JSON object that starts as the value from e.y() and is replaced from
 * storage key "event.default_parameters" when G0 runs. G0 and getDefaultParameters both
 * synchronize on the instance, so the getter returns whichever object was assigned last.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

public final class EventProfileStore
    extends s
    implements EventProfile
{
    @NonNull
    public com.kochava.core.json.internal.f defaultParameters;

    public EventProfileStore(@NonNull final com.kochava.core.storage.prefs.internal.c storage) {
        super(storage);
        this.defaultParameters = com.kochava.core.json.internal.e.y();
    }

    // Thread safe
    @Override
    @WorkerThread
    public synchronized void G0() {
        defaultParameters = a.h("event.default_parameters", true);
    }

    @Override
    public synchronized @NonNull com.kochava.core.json.internal.f getDefaultParameters() {
        return defaultParameters;
    }
}
