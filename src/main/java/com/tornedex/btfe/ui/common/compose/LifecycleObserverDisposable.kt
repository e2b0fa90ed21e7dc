/*
 * Effect result that detaches the given observer from its lifecycle when the owning
 * DisposableEffect leaves composition or restarts.
 */
package com.tornedex.btfe.ui.common.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

internal class LifecycleObserverDisposable(
    val lifecycle: Lifecycle,
    val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
