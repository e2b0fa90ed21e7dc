package com.tornedex.btfe.ui.common.compose

import androidx.compose.runtime.k0

internal class LifecycleObserverDisposable(
    val lifecycle: androidx.lifecycle.k,
    val observer: androidx.lifecycle.o
) : k0 {
    /**
     * Passes back the exact observer instance this object was built with.
     */
    override fun dispose() {
        lifecycle.e(observer)
    }
}
