/*
 * Maps each toolbar navigation click, which carries only Unit, to the single BackClicked action.
 */
package com.tornedex.btfe.scan.ui.fragment

import com.tornedex.btfe.scan.processor.RetailerEmailForwardingProcessor.RetailerEmailForwardingAction
import io.reactivex.rxjava3.functions.Function

internal val BackClickMapper = Function<Unit, RetailerEmailForwardingAction.BackClicked> {
    RetailerEmailForwardingAction.BackClicked
}
