package com.tornedex.btfe.scan.processor

/**
 * Class to house each of the possible user actions for the Scan walkthrough screen
 */
sealed class ScanWalkthroughAction {

    /**
     * Indicates that snap carat animation has ended
     */
    data object AnimationEnded : ScanWalkthroughAction()

    /**
     * Indicates that the back button was touched. We send the current step the user is
     * on to help our processor determine which walkthrough step to send back to the view.
     */
    data class BackButtonTouched(
        val currentStep: WalkthroughStep,
    ) : ScanWalkthroughAction()

    /**
     * Indicates that the close button has been touched
     */
    data object CloseButtonTouched : ScanWalkthroughAction()

    /**
     * Indicates that the next button has been touched. Carries the current step and whether
     * the required permissions have already been granted.
     */
    data class NextButtonTouched(
        val currentStep: WalkthroughStep,
        val hasRequiredPermissions: Boolean,
    ) : ScanWalkthroughAction()

    /**
     * Indicates that the ok button on a dialog has been touched
     */
    data object OkButtonTouchedOnDialog : ScanWalkthroughAction()

    /**
     * Indicates that the system settings dialog's OK button has been touched
     */
    data object SystemSettingsDialogOkTouched : ScanWalkthroughAction()

    /**
     * Indicates that the skip button has been touched. If the required permissions are not
     * granted yet, the processor handles the permission request.
     */
    data class SkipButtonTouched(
        val hasRequiredPermissions: Boolean,
    ) : ScanWalkthroughAction()

    /**
     * Indicates that the snap animation has ended and the current step the walkthrough is on
     */
    data class SnapAnimationEnded(
        val currentStep: WalkthroughStep,
    ) : ScanWalkthroughAction()

    /**
     * Indicates that the view has just appeared. Step 1 of the walkthrough is shown.
     */
    data object ViewWillAppear : ScanWalkthroughAction()
}
