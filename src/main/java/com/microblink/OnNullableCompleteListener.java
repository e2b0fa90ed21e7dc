/*
 * Like OnCompleteListener, except that the completed result may be null.
 */
package com.microblink;

import androidx.annotation.Nullable;

public interface OnNullableCompleteListener<T> {

    void onComplete(@Nullable T result);
}
