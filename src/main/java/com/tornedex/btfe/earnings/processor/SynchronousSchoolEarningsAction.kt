/*
 * Sealed hierarchy whose only synchronous school earnings action is Initialize.
 */
package com.tornedex.btfe.earnings.processor

sealed class SynchronousSchoolEarningsAction {
    data object Initialize : SynchronousSchoolEarningsAction()
}
