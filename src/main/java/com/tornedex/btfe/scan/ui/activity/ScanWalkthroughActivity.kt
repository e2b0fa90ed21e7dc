/*
 * Runs an animated, step-by-step walkthrough before receipt scanning and stays a thin view over a
 * state processor. Skip and Next taps, back and close presses, and animation ends are all pushed
 * into actionStream as actions. States come back through handleStateChanges, where handleState
 * turns each one into view work: showing a step, a dialog, closing, or launching the scan.
 * currentStep is the shared state between the two directions: showWalkthroughStep writes it, and
 * the Next, Back and snap-end actions carry it back. Each step change plays a Lottie file and
 * cross-fades the text overlay, and some steps chain further actions onto the end of that fade.
 */
package com.tornedex.btfe.scan.ui.activity

import android.Manifest
import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.RenderMode
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.requirecontext.clicksMap
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.DigitalReceiptNavigation
import com.tornedex.btfe.navigation.intent.ScanWalkthroughNavigation.ScanWalkthroughArguments
import com.tornedex.btfe.scan.R as ScanR
import com.tornedex.btfe.scan.databinding.ScanWalkthroughBinding
import com.tornedex.btfe.scan.di.ScanComponent
import com.tornedex.btfe.scan.processor.ScanWalkthroughAction
import com.tornedex.btfe.scan.processor.ScanWalkthroughProcessor
import com.tornedex.btfe.scan.processor.ScanWalkthroughState
import com.tornedex.btfe.scan.processor.WalkthroughStep
import com.tornedex.btfe.scan.ui.base.ScanBaseActivity
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

class ScanWalkthroughActivity : ScanBaseActivity<ScanWalkthroughBinding, ScanWalkthroughState>() {

    /**
     * Lazy, so the intent extra is read only when startReceiptScanFlow first uses it. A missing
     * extra or a null session ID throws IllegalStateException at that moment, not at launch.
     */
    private val sessionId by lazy {
        // API 33 and up use the typed getParcelableExtra overload, and older releases fall back to
        // the deprecated reified form.
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("scan_walkthrough_key_args", ScanWalkthroughArguments::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<ScanWalkthroughArguments>("scan_walkthrough_key_args")
        }
        args?.scanSessionId
            ?: throw IllegalStateException("Could not find scan session ID. Did you use getIntent?")
    }

    /**
     * Set by injectScanWalkthrough in onComponentReady. The click mappers read it at tap time to
     * report camera permission, so it must be injected before the first click.
     */
    lateinit var rxPermissions: RxPermissions

    private val binding: ScanWalkthroughBinding
        get() = viewBinding

    /**
     * Written only in showWalkthroughStep and read lazily when Next, Back and snap-end actions are
     * built. The processor therefore always learns the step currently on screen.
     */
    private var currentStep: WalkthroughStep = WalkthroughStep.STEP_ONE

    override fun onComponentReady(ac: ScanComponent) {
        ac.injectScanWalkthrough(this)
    }

    override val containerId: Int
        get() = View.NO_ID

    override fun inflateViewBinding() = ScanWalkthroughBinding.inflate(layoutInflater)

    override fun handleStateChanges(state: ScanWalkthroughState) {
        handleState(state)
    }

    /**
     * super is not called, so Back never closes the screen directly. Whether it closes or steps
     * back is left to the processor's reply state.
     */
    override fun onBackPressed() {
        actionStream.accept(ScanWalkthroughAction.BackButtonTouched(currentStep))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check is strictly greater than TIRAMISU, so API 34 and up use
        // overrideActivityTransition. API 33 and below take the older overridePendingTransition
        // path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.slide_in_from_bottom,
                R.anim.fade_out,
            )
        } else {
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_out)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white)
        setStatusBarColor(ScanR.color.scan_walkthrough_background)

        // The walkthrough swaps compositions on one view for every step, so cached compositions
        // and hardware rendering are set once here.
        binding.animationView.setCacheComposition(true)
        binding.animationView.setRenderMode(RenderMode.HARDWARE)

        // Adjust text size of Skip Button if font scale increases above 1.3
        if (resources.configuration.fontScale > 1.3f) {
            binding.skipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        }
        // Both buttons feed one stream, and each tap becomes an action that carries camera
        // permission as it stands at tap time. The merged clicks go through throttleClicks before
        // reaching actionStream, and the subscription is disposed with subscriptions.
        Observable.merge(
            binding.skipText.clicksMap {
                ScanWalkthroughAction.SkipButtonTouched(rxPermissions.isGranted(Manifest.permission.CAMERA))
            },
            binding.advanceWizardButton.clicksMap {
                ScanWalkthroughAction.NextButtonTouched(
                    currentStep,
                    rxPermissions.isGranted(Manifest.permission.CAMERA),
                )
            },
        )
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)

        // This listener stays on the view for its whole life. AnimationEnded is therefore sent
        // after every Lottie composition that finishes, whatever the step.
        binding.animationView.addAnimatorListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                actionStream.accept(ScanWalkthroughAction.AnimationEnded)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Sent last, after the click and animation listeners are wired, so nothing the first state
        // triggers can be missed.
        actionStream.accept(ScanWalkthroughAction.ViewWillAppear)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is reported as consumed. Only the home (close icon) item emits an
        // action.
        if (item.itemId == android.R.id.home) actionStream.accept(ScanWalkthroughAction.CloseButtonTouched)
        return true
    }

    private fun handleState(state: ScanWalkthroughState) {
        when (state) {
            is ScanWalkthroughState.CloseWalkthrough -> finish()
            is ScanWalkthroughState.DismissDialog -> dismissDialog()
            is ScanWalkthroughState.NavigateToSystemSettings -> {
                launchIntentOrShowError(ScanWalkthroughAction.OkButtonTouchedOnDialog)
            }
            is ScanWalkthroughState.ShowNextButton -> binding.advanceWizardButton.show()
            is ScanWalkthroughState.ShowPermissionDialog -> showPermissionDialog()
            is ScanWalkthroughState.ShowWalkthroughStep -> showWalkthroughStep(state.step)
            is ScanWalkthroughState.StartReceiptScanFlow -> startReceiptScanFlow()
            is ScanWalkthroughState.StartSnapTextAnimation -> swapStepText(ScanR.string.scan_walk_step_nice_job, null)
        }
    }

    /**
     * currentStep is stored before any animation starts. Callbacks that fire later then report
     * this step.
     */
    private fun showWalkthroughStep(toStep: WalkthroughStep) {
        // Remember the step being shown
        currentStep = toStep

        // Hide next button
        binding.advanceWizardButton.hide()
        // The dialog is shown only on STEP_FOUR and hidden for every other step, so leaving step
        // four removes it.
        binding.dialog.isVisible = toStep == WalkthroughStep.STEP_FOUR

        // Sort through steps
        when (toStep) {
            WalkthroughStep.STEP_ONE -> {
                // Play animation and set text
                playLottieAnimation(ScanR.raw.scan_step_1_0)
                swapStepText(
                    ScanR.string.scan_walk_step1_headline,
                    ScanR.string.scan_walk_step1_body,
                )
            }
            WalkthroughStep.STEP_TWO -> {
                // Play animation and set text
                playLottieAnimation(ScanR.raw.scan_step_2_0)
                swapStepText(
                    ScanR.string.scan_walk_step2_headline,
                    ScanR.string.scan_walk_step2_body,
                )
            }
            // For snap steps, SnapAnimationEnded is tied to the end of the text fade-in, not to
            // the Lottie animation. The Lottie end still sends AnimationEnded separately.
            WalkthroughStep.STEP_TWO_SNAP -> {
                playLottieAnimation(ScanR.raw.scan_step_2_1)
                // swap out text, then report the end of the snap step
                showTakePictureStep()
            }
            WalkthroughStep.STEP_THREE -> {
                // play animation and set text
                playLottieAnimation(ScanR.raw.scan_step_3_0)
                swapStepText(
                    ScanR.string.scan_walk_step3_headline,
                    ScanR.string.scan_walk_step3_body,
                )
            }
            WalkthroughStep.STEP_THREE_SNAP -> {
                playLottieAnimation(ScanR.raw.scan_step_3_1)
                // swap out text, then report the end of the snap step
                showTakePictureStep()
            }
            WalkthroughStep.STEP_FOUR -> {
                // Alpha is zeroed before the dialog becomes visible, so it cannot flash. It fades
                // in only after the text swap ends: 600 ms out plus 600 ms in, then a 600 ms
                // reveal.
                binding.dialog.alpha = 0f
                playLottieAnimation(ScanR.raw.scan_step_4_0)
                swapStepText(
                    ScanR.string.scan_walk_step4_headline,
                    ScanR.string.scan_walk_step4_body,
                    object : AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            revealDialog()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    },
                )
            }
            else -> Unit
        }
    }

    private fun showTakePictureStep() {
        swapStepText(
            ScanR.string.scan_walk_step_take_picture,
            null,
            object : AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // currentStep is read when the fade ends, not when the swap began. If another
                    // step was shown in between, that newer step is what gets reported.
                    actionStream.accept(ScanWalkthroughAction.SnapAnimationEnded(currentStep))
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            },
        )
    }

    /**
     * The dialog alpha animates from the 0 set in STEP_FOUR to fully opaque over the shared
     * duration, with no end callback.
     */
    private fun revealDialog() {
        binding.dialog.animate()
            .alpha(1f)
            .setDuration(ANIMATION_DURATION_MS)
    }

    private fun playLottieAnimation(animation: Int) {
        // The composition loads asynchronously. The view is updated and playback starts only in
        // the success listener, once the load delivers a result.
        LottieCompositionFactory.fromRawRes(this, animation).addListener {
            binding.animationView.setComposition(it)
            binding.animationView.playAnimation()
        }
    }

    /**
     * Runs a fade-out, text replacement and fade-in chain on textContainer. The caller's listener
     * is attached only to the fade-in, so its onAnimationEnd means the new text is fully visible.
     */
    private fun swapStepText(
        titleRes: Int,
        messageRes: Int?,
        listener: AnimatorListener? = null,
    ) {
        fadeOutOverlay(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.titleView.setText(titleRes)
                if (messageRes != null) binding.messageView.setText(messageRes) else binding.messageView.text = null
                // A null listener is still passed to setListener. The view's ViewPropertyAnimator
                // keeps its last listener, and without this the fade-out listener would fire again
                // and loop the swap.
                fadeInOverlay(listener)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    private fun showPermissionDialog() {
        showInfoDialog(
            dialogBinding = SubmissionError.CustomError(
                getString(R.string.enable_camera_notification_title),
                getString(R.string.enable_camera_notification_message),
            ),
            processor = processor as ScanWalkthroughProcessor,
            okAction = ScanWalkthroughAction.SystemSettingsDialogOkTouched,
            okTextRes = R.string.notification_permission_bottom_sheet_go_to_settings,
            cancelTextRes = R.string.cancel_button,
            cancelAction = ScanWalkthroughAction.OkButtonTouchedOnDialog,
            cancelTextColor = R.color.text_dark_secondary_2,
        )
    }

    private fun startReceiptScanFlow() {
        val intent = DigitalReceiptNavigation.createScanIntent(sessionId).apply {
            // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the scan screen.
            // Whoever started the walkthrough then receives the scan's result, and finish removes
            // the walkthrough from the back stack.
            flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
        }
        startActivity(intent)
        finish()
    }

    private fun fadeOutOverlay(overlayAnimationListener: AnimatorListener?) {
        // Each call to animate() replaces any running alpha animation on the container. It also
        // replaces the listener, which is what drives the swapStepText chain.
        binding.textContainer
            .animate()
            .alpha(0f)
            .setListener(overlayAnimationListener)
            .setDuration(ANIMATION_DURATION_MS)
    }

    private fun fadeInOverlay(overlayAnimationListener: AnimatorListener?) {
        binding.textContainer
            .animate()
            .alpha(1f)
            .setListener(overlayAnimationListener)
            .setDuration(ANIMATION_DURATION_MS)
    }

    companion object {
        /**
         * One duration is shared by the text fade-out, the fade-in and the dialog reveal, so
         * changing it rescales all three.
         */
        private const val ANIMATION_DURATION_MS = 600L
    }
}
