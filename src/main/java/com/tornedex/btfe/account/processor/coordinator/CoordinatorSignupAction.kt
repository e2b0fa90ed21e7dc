/*
 * Inputs the signup screen sends to its processor: two button taps, view creation, and a resume
 * that can carry a state to replay.
 */
package com.tornedex.btfe.account.processor.coordinator

sealed class CoordinatorSignupAction {
    /**
     * A non-null pendingState is emitted again as is, and a null one emits nothing.
     */
    data class OnResume(val pendingState: CoordinatorSignupState?): CoordinatorSignupAction()

    data object BecomeACoordinatorButtonClicked: CoordinatorSignupAction()
    data object CloseButtonClicked: CoordinatorSignupAction()

    data object CreateView : CoordinatorSignupAction()
}
