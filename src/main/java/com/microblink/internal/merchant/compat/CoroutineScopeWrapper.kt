package com.microblink.internal.merchant.compat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Wrapper for [CoroutineScope] with [cancelScope] method.
 */
class CoroutineScopeWrapper(
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
) : CoroutineScope by coroutineScope {

    /**
     * Does nothing at the moment; the wrapped scope is left running.
     */
    fun cancelScope() {
    }
}
