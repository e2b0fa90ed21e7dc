/*
 * Adds one accessor that returns a non-null default-parameters JSON object.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.NonNull;

public interface EventProfile
    extends r
{
    @NonNull
    com.kochava.core.json.internal.f getDefaultParameters();
}
