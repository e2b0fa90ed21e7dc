/*
 * Sealed hierarchy whose only synchronous moments action is Initialize.
 */
package com.tornedex.btfe.earnings.processor

sealed class SynchronousMomentsAction {
    data object Initialize : SynchronousMomentsAction()
}
