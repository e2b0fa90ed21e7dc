/*
 * Callback that does nothing when invoked; fits wherever a no-argument action is required.
 */
package com.tornedex.btfe.account.ui.compose

private object NoOpCallbackSecond : () -> Unit {
    override fun invoke() {}
}
