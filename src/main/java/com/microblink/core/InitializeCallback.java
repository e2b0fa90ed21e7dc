package com.microblink.core;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Told when an SDK's initialization has finished or failed.
 */
@Keep
public interface InitializeCallback {

    void onComplete();

    void onException(@NonNull Throwable throwable);
}
