/*
 * Maps each secondary-button click, which arrives as Unit, to the single not-now action the
 * kill-switch dialog emits.
 */
package com.tornedex.btfe.ui.splash

import io.reactivex.rxjava3.functions.Function

internal object NotNowButtonMapper : Function<Unit, KillSwitchDialog.KillSwitchAction.NotNowButtonTouched> {
    override fun apply(it: Unit): KillSwitchDialog.KillSwitchAction.NotNowButtonTouched {
        return KillSwitchDialog.KillSwitchAction.NotNowButtonTouched
    }
}
