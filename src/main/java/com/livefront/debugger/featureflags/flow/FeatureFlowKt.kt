/*
 * Turns a flag store's listener callbacks into a flow. Each collector first receives the flag's
 * current value and then every change reported for that flag. Its listener is removed when
 * collection ends.
 */
package com.livefront.debugger.featureflags.flow

import com.livefront.debugger.featureflags.FeatureFlag
import com.livefront.debugger.featureflags.FeatureFlagListener
import com.livefront.debugger.featureflags.FeatureFlagStore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * Extension function on [FeatureFlagStore] that returns a [Flow] for the provided [FeatureFlag].
 */
public fun <T : Any> FeatureFlagStore.featureFlow(feature: FeatureFlag<T>): Flow<T> = channelFlow<T> {
    send(getValue(feature))
    val listener = object : FeatureFlagListener(feature) {
        override fun onFeatureStateChanged(state: Any) {
            // trySendBlocking makes the callback wait until the channel accepts the value rather
            // than dropping it.
            @Suppress("UNCHECKED_CAST")
            trySendBlocking(state as T)
        }
    }
    addListener(listener)

    awaitClose {
        removeListener(listener)
    }
}
