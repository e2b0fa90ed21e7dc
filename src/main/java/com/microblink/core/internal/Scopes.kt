/*
 * Holds one process-wide coroutine scope whose work runs on the main thread.
 */
package com.microblink.core.internal

import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@Keep
object Scopes {
    val applicationScope: CoroutineScope = MainScope()
}
