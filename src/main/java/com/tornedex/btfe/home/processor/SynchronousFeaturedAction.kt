/*
 * Closed set of featured actions; its only member is the Initialize object.
 */
package com.tornedex.btfe.home.processor

sealed class SynchronousFeaturedAction {
    data object Initialize : SynchronousFeaturedAction()
}
