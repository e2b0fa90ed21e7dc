/*
 * Converts a source S into a T; implementations may return null.
 */
package com.microblink.core.internal;

import androidx.annotation.Nullable;

public interface Mapper<T, S> {
    @Nullable
    T transform(final S src);
}
