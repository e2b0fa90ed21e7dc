/*
 * Defines a closed set of screen events, each a data class holding only the values that event
 * needs, so an exhaustive when over ScreenEvent covers every case without an else branch.
 */
package com.tornedex.btfe.processor

import android.content.Context

sealed class ScreenEvent {
    data class ViewCreated(val context: Context, val intentData: String?) : ScreenEvent()
    data class TakeMeToAppStoreButtonTouched(val playStoreUrl: String, val isHardKillSwitch: Boolean) : ScreenEvent()
    data class KillSwitchBackButtonTouched(val isHardKillSwitch: Boolean) : ScreenEvent()
    data class DismissTechnicalDifficultiesButtonTouched(val isHardTechnicalDifficulties: Boolean) : ScreenEvent()
    data class OnResume(val pendingState: ProcessorAction?) : ScreenEvent()
    /**
     * androidId defaults to null, so callers may omit it.
     */
    data class DismissKillSwitchSheetButtonTouched(val context: Context,
                                                   val intentData: String?, val androidId: String? = null
    ) : ScreenEvent()
}
