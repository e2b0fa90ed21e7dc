/*
 * Turns walkthrough screen actions into ScanWalkthroughState values pushed through the inherited
 * stateStream, working as a step state machine. handleAction dispatches each action, and the back
 * and next handlers map the step the view reports to the step to show, so the view must always
 * send its current step. Two UserPreferences flags are shared: isHasVisitedScanScreen is set when
 * the user finishes or skips, and isCameraPermissionsDenied records a denied camera request so
 * later attempts show a dialog instead of asking again. Camera requests go through RxPermissions,
 * with the subscription added to the inherited subscriptions.
 */
package com.tornedex.btfe.scan.processor

import android.Manifest.permission.CAMERA
import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.ui.common.UserPreferences
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

/**
 * Processor for receipt scan walkthrough feature
 */
class ScanWalkthroughProcessor(
	private val preferences: UserPreferences,
	private val rxPermissions: RxPermissions,
	lifecycle: Lifecycle,
	subscriptions: CompositeDisposable
) : ActionProcessor<ScanWalkthroughAction>(lifecycle, subscriptions) {

	@SuppressLint("CheckResult")
	override fun handleAction(action: ScanWalkthroughAction) {
		// Each action yields at most one state, and steps that a handler doesn't list emit
		// nothing.
		when (action) {

			is ScanWalkthroughAction.ViewWillAppear -> {
				stateStream.accept(ScanWalkthroughState.ShowWalkthroughStep(WalkthroughStep.STEP_ONE))
			}

			is ScanWalkthroughAction.SnapAnimationEnded -> {
				handleSnapAnimationEnded(action)
			}

			is ScanWalkthroughAction.AnimationEnded -> {
				stateStream.accept(ScanWalkthroughState.ShowNextButton)
			}

			is ScanWalkthroughAction.BackButtonTouched -> {
				handleBackButtonTouched(action)
			}

			is ScanWalkthroughAction.NextButtonTouched -> {
				handleNextButtonTouched(action)
			}

			is ScanWalkthroughAction.CloseButtonTouched -> {
				stateStream.accept(ScanWalkthroughState.CloseWalkthrough)
			}

			is ScanWalkthroughAction.OkButtonTouchedOnDialog -> {
				stateStream.accept(ScanWalkthroughState.DismissDialog)
			}

			is ScanWalkthroughAction.SystemSettingsDialogOkTouched -> {
				stateStream.accept(ScanWalkthroughState.NavigateToSystemSettings)
			}

			is ScanWalkthroughAction.SkipButtonTouched -> {
				handleSkipButtonTouched(action)
			}
		}
	}

	private fun handleSnapAnimationEnded(action: ScanWalkthroughAction.SnapAnimationEnded) {
		when (action.currentStep) {
			// Only the two snap steps start the snap text animation; any other step ignores the
			// event.
			WalkthroughStep.STEP_TWO_SNAP, WalkthroughStep.STEP_THREE_SNAP ->
				stateStream.accept(ScanWalkthroughState.StartSnapTextAnimation)
			else -> { /* no-op */ }
		}
	}

	private fun handleBackButtonTouched(action: ScanWalkthroughAction.BackButtonTouched) {
		when (action.currentStep) {
			// Back from either form of step two returns to step one, and back from either form of
			// step three returns to step two, so a snap step is never a back target; for example,
			// STEP_THREE_SNAP goes to STEP_TWO.
			WalkthroughStep.STEP_TWO_SNAP, WalkthroughStep.STEP_TWO ->
				stateStream.accept(ScanWalkthroughState.ShowWalkthroughStep(WalkthroughStep.STEP_ONE))

			WalkthroughStep.STEP_THREE_SNAP, WalkthroughStep.STEP_THREE ->
				stateStream.accept(ScanWalkthroughState.ShowWalkthroughStep(WalkthroughStep.STEP_TWO))

			// Back on the first step closes the walkthrough instead of showing a step.
			WalkthroughStep.STEP_ONE ->
				stateStream.accept(ScanWalkthroughState.CloseWalkthrough)

			WalkthroughStep.STEP_FOUR ->
				stateStream.accept(ScanWalkthroughState.ShowWalkthroughStep(WalkthroughStep.STEP_THREE))

			else -> { /* no-op */ }
		}
	}

	private fun handleNextButtonTouched(action: ScanWalkthroughAction.NextButtonTouched) {
		when (action.currentStep) {
			// The forward order is STEP_ONE, STEP_TWO, STEP_TWO_SNAP, STEP_THREE, STEP_THREE_SNAP,
			// and then either the scan or STEP_FOUR.
			WalkthroughStep.STEP_ONE ->
				stateStream.accept(ScanWalkthroughState.ShowWalkthroughStep(WalkthroughStep.STEP_TWO))

			WalkthroughStep.STEP_TWO ->
				stateStream.accept(ScanWalkthroughState.ShowWalkthroughStep(WalkthroughStep.STEP_TWO_SNAP))

			WalkthroughStep.STEP_TWO_SNAP ->
				stateStream.accept(ScanWalkthroughState.ShowWalkthroughStep(WalkthroughStep.STEP_THREE))

			WalkthroughStep.STEP_THREE ->
				stateStream.accept(ScanWalkthroughState.ShowWalkthroughStep(WalkthroughStep.STEP_THREE_SNAP))

			// Next on STEP_FOUR asks for the camera permission instead of moving to another step.
			WalkthroughStep.STEP_FOUR ->
				launchPermissionRequest()

			WalkthroughStep.STEP_THREE_SNAP -> {
				// Finishing the last snap step marks the scan screen visited before branching:
				// with permissions the scan starts, otherwise STEP_FOUR is shown.
				preferences.isHasVisitedScanScreen = true
				if (action.hasRequiredPermissions) {
					stateStream.accept(ScanWalkthroughState.StartReceiptScanFlow)
				} else {
					stateStream.accept(ScanWalkthroughState.ShowWalkthroughStep(WalkthroughStep.STEP_FOUR))
				}
			}

			else -> { /* no-op*/ }
		}
	}

	private fun handleSkipButtonTouched(action: ScanWalkthroughAction.SkipButtonTouched) {
		// Skipping marks the screen visited before the permission check, so the flag is set
		// whatever the outcome.
		preferences.isHasVisitedScanScreen = true
		if (action.hasRequiredPermissions) {
			stateStream.accept(ScanWalkthroughState.StartReceiptScanFlow)
		} else {
			launchPermissionRequest()
		}
	}

	@SuppressLint("CheckResult")
	private fun launchPermissionRequest() {
		// Once a request has been denied, the permission dialog state is emitted in place of a new
		// request.
		if (preferences.isCameraPermissionsDenied) {
			Timber.i("Camera permissions were previously denied")
			stateStream.accept(ScanWalkthroughState.ShowPermissionDialog)
		} else {
			// The request result is handled in this subscription, which is added to the shared
			// CompositeDisposable.
			rxPermissions.request(CAMERA)
				.map { granted ->
					if (granted) {
						stateStream.accept(ScanWalkthroughState.StartReceiptScanFlow)
					} else {
						// A denial emits no state; it only sets the flag, so the next attempt
						// takes the dialog branch above.
						preferences.isCameraPermissionsDenied = true
					}
				}.subscribe()
				.addTo(subscriptions)
		}
	}
}
