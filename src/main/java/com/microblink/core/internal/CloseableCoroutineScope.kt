/*
 * Lets a coroutine scope be shut like any Closeable. close cancels the Job held in the given
 * context, and does nothing if the context holds none.
 */
package com.microblink.core.internal

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A coroutine scope that is cancelled when closed.
 */
class CloseableCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    override fun close() {
        coroutineContext.cancel()
    }
}
