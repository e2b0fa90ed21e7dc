/*
 * Supplies the single app-store action that the kill-switch dialog emits when its primary button
 * is clicked.
 */
package com.tornedex.btfe.ui.splash

internal object AppStoreButtonTouchedSupplier: () -> KillSwitchDialog.KillSwitchAction.AppStoreButtonTouched {
    override fun invoke(): KillSwitchDialog.KillSwitchAction.AppStoreButtonTouched = KillSwitchDialog.KillSwitchAction.AppStoreButtonTouched
}
