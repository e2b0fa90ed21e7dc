/*
 * Each call returns a new Compose mutable state starting at false, so no two callers share one
 * holder.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object BooleanStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
