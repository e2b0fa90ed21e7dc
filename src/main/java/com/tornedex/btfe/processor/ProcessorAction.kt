/*
 * Sealed set of UI actions: showing the gate, launching intents, opening the app store, showing or
 * dismissing kill-switch sheets and technical-difficulties dialogs, and closing the app. Because
 * the hierarchy is sealed, a `when` over it can be exhaustive without an else branch.
 */
package com.tornedex.btfe.processor

import android.content.Intent
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.ui.splash.KillSwitchDialog

sealed class ProcessorAction {
    data object ShowGate : ProcessorAction()

    data class NavigateToActivity(
        val intents: List<Intent>
    ) : ProcessorAction()

    data class NavigateToAppStore(
        val playStoreUrl: String,
        val isHardKillSwitch: Boolean
    ) : ProcessorAction()

    /**
     * Each subclass fixes the private style (hard or soft), and getStyle is the only way to read
     * it; playStoreUrl is overridden so each data class includes it in equals and toString.
     */
    sealed class KillSwitchAction(
        open val playStoreUrl: String,
        private val style: KillSwitchDialog.KillSwitchConfig
    ) : ProcessorAction() {

        data class ShowHardKillSwitch(
            override val playStoreUrl: String
        ) : KillSwitchAction(
            playStoreUrl = playStoreUrl,
            style = KillSwitchDialog.KillSwitchConfig.HardKillSwitch
        )

        data class ShowSoftKillSwitch(
            override val playStoreUrl: String
        ) : KillSwitchAction(
            playStoreUrl = playStoreUrl,
            style = KillSwitchDialog.KillSwitchConfig.SoftKillSwitch
        )

        fun getStyle(): KillSwitchDialog.KillSwitchConfig = style
    }

    sealed class TechnicalDifficultiesAction(
        open val sheetBinding: BottomSheetFragment.DialogContent
    ) : ProcessorAction() {

        /**
         * Defaults to true for the hard variant and false for the soft one, but callers can pass
         * either value to either subclass.
         */
        abstract val isHardTechnicalDifficultiesDialog: Boolean

        data class ShowHardTechnicalDifficultiesDialog(
            override val sheetBinding: BottomSheetFragment.DialogContent,
            override val isHardTechnicalDifficultiesDialog: Boolean = true
        ) : TechnicalDifficultiesAction(sheetBinding)

        data class ShowSoftTechnicalDifficultiesDialog(
            override val sheetBinding: BottomSheetFragment.DialogContent,
            override val isHardTechnicalDifficultiesDialog: Boolean = false
        ) : TechnicalDifficultiesAction(sheetBinding)
    }

    data object CloseApp : ProcessorAction()

    data object DismissKillSwitchSheet : ProcessorAction()

    data object DismissTechnicalDifficultiesDialog: ProcessorAction()
}
