/*
 * Turns a lifecycle owner's state, by default the whole process, into Foreground or Background.
 * Only RESUMED or later counts as Foreground, so a STARTED but not resumed app reports Background.
 */
package com.microblink.core.internal

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.microblink.core.DeviceState
import com.microblink.core.DeviceStateManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Keep
internal class DeviceStateManagerFactory(
    private val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
): DeviceStateManager.Factory {

    override fun get(): DeviceState {
        return when {
            lifecycleOwner
                .lifecycle
                .currentState
                .isAtLeast(Lifecycle.State.RESUMED) -> DeviceState.Foreground
            else -> DeviceState.Background
        }
    }

    /**
     * Emits the mapped value for the current state at once, then on each lifecycle change. Two
     * states in a row such as CREATED then STARTED therefore emit Background twice.
     */
    override fun stream(): Flow<DeviceState> {
        return lifecycleOwner
            .lifecycle
            .currentStateFlow
            .map {
                when {
                    it.isAtLeast(Lifecycle.State.RESUMED) -> DeviceState.Foreground
                    else -> DeviceState.Background
                }
            }
    }
}
