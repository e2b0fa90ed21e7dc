/*
 * Lists the taps a coordinator screen can report (settings, checklist, tools and resources), each
 * as a singleton.
 */
package com.tornedex.btfe.account.ui.adapter

sealed class CoordinatorEvent {
    data object CoordinatorSettingsClicked : CoordinatorEvent()
    data object CoordinatorChecklistClicked : CoordinatorEvent()
    data object CoordinatorToolsClicked : CoordinatorEvent()
    data object CoordinatorResourcesClicked : CoordinatorEvent()
}
