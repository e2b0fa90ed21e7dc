/*
 * Sealed hierarchy whose only synchronous earnings action is Initialize.
 */
package com.tornedex.btfe.earnings.processor

sealed class SynchronousMyEarningsAction {
    data object Initialize : SynchronousMyEarningsAction()
}
