/*
 * Runs the launch screen: it holds the system splash while work is pending, plays a confetti
 * Lottie animation during a fixed promotion window, and then sends ScreenEvent.ViewCreated into
 * actionStream. The processor's replies reach handleStateChanges, which either starts the next
 * activities and finishes this one on stop, or shows the app-store, kill-switch or
 * technical-difficulties dialogs. Two mapper classes turn dialog interactions back into
 * ScreenEvents on the same actionStream, with subscriptions owned by the activity. Sheet requests
 * that arrive before STARTED are parked in pendingState and returned with the OnResume event.
 */
package com.tornedex.btfe.ui.splash

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import androidx.annotation.RawRes
import androidx.core.app.ActivityOptionsCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.RenderMode
import com.tornedex.btfe.R
import com.tornedex.btfe.databinding.ActivitySplashBinding
import com.tornedex.btfe.di.component.ActivityComponent
import com.tornedex.btfe.extensions.isNightMode
import com.tornedex.btfe.extensions.requirecontext.navigationBarHeight
import com.tornedex.btfe.extensions.requirecontext.statusBarHeight
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.processor.ProcessorAction
import com.tornedex.btfe.processor.ScreenEvent
import com.tornedex.btfe.ui.common.BaseActivity
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.ui.common.showInfoDialog
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import timber.log.Timber

@SuppressLint("CustomSplashScreen")
class SplashScreenActivity : BaseActivity<ActivitySplashBinding, ProcessorAction>() {
    override val containerId: Int = View.NO_ID
    /**
     * Held so an older kill sheet can be dismissed before a new one is shown, and so
     * DismissKillSwitchSheet has a target.
     */
    private var killSheet: KillSwitchDialog? = null
    private var technicalDifficultiesSheet: BottomSheetFragment? = null
    /**
     * A sheet action that arrived before the activity reached STARTED; it is sent back with the
     * next OnResume event and then cleared.
     */
    private var pendingState: ProcessorAction? = null
    /**
     * Set once the next screen is launched; finishing waits for onStop, after the new activity has
     * covered this one.
     */
    private var shouldFinish: Boolean = false
    /**
     * Read by the system splash keep-on-screen condition; the paths that show a dialog, play the
     * promotion or launch the next screen clear it, releasing the system splash.
     */
    private var animationPending = true //Assume animation is running by default

    override fun inflateViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature is only accepted before content is added to the window, so it runs ahead
        // of super.onCreate.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // Keep the system splash screen on screen while the animation is pending.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The splash screen re-checks the condition while it is shown, so later writes to
            // animationPending take effect without registering again.
            @Suppress("NewApi")
            installSplashScreen().setKeepOnScreenCondition { animationPending }
        }

        super.onCreate(savedInstanceState)

        viewBinding.versionName.visibility = View.GONE

        // Each margin is half of a system bar's height: a 96px navigation bar and a 48px status
        // bar give a 48px bottom and a 24px top margin.
        viewBinding.logo.updateLayoutParams<MarginLayoutParams> {
            bottomMargin = navigationBarHeight() / 2
            topMargin = statusBarHeight() / 2
        }

        // Lottie leaves merge paths off by default; enabling them lets animations that use merge
        // paths draw correctly.
        viewBinding.lottieAnimationView.enableMergePathsForKitKatAndAbove(true)
        viewBinding.lottieAnimationView.setRenderMode(RenderMode.HARDWARE)
        viewBinding.lottieAnimationView.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Hide the default Logo if Lottie animation starts
                    viewBinding.logo.visibility = View.GONE
                }

                // On the promotion path, the finished confetti animation is what sends
                // ViewCreated, so the processor does not start until it ends.
                override fun onAnimationEnd(animation: Animator) {
                    actionStream.accept(ScreenEvent.ViewCreated(this@SplashScreenActivity, intent?.dataString))
                }

                // A cancelled animation sends no ViewCreated.
                override fun onAnimationCancel(animation: Animator) {
                    // This is just to satisfy the Animator Listener
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // This is just to satisfy the Animator Listener
                }
            },
        )

        // While a promotion is running, the Lottie animation plays before the next screen.
        if (isPromotionActive()) {
            // Show the Lottie animation since there's a promotion in play
            viewBinding.lottieAnimationView.visibility = View.VISIBLE
            // Releases the system splash so the Lottie view can be seen.
            animationPending = false

            val splashLottie = if (resources.isNightMode()) {
                R.raw.confetti_burst
            } else {
                R.raw.confetti_burst
            }
            playConfetti(splashLottie)
        } else {
            // Without a promotion the processor starts at once; the launching intent's data string
            // is passed along and is null when the intent has none.
            actionStream.accept(ScreenEvent.ViewCreated(this, intent?.dataString))
        }
    }

    private fun playConfetti(@RawRes animationRes: Int) {
        // The composition loads asynchronously, and the listener runs once it is ready.
        LottieCompositionFactory.fromRawRes(this, animationRes).addListener { composition ->
            // Deliver the composition first, then start the animation
            viewBinding.lottieAnimationView.setComposition(composition)
            viewBinding.lottieAnimationView.playAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        // pendingState is null unless a sheet was deferred while the activity was below STARTED;
        // OnResume is sent either way.
        actionStream.accept(ScreenEvent.OnResume(pendingState))
        pendingState = null // Ensure that we didn't double-handle a showDialog state.
    }

    override fun onStop() {
        super.onStop()
        // Finishing here, not right after starting the next screen, leaves this activity in place
        // until it is no longer visible.
        if (shouldFinish) finish()
    }

    override fun onComponentReady(component: ActivityComponent) {
        component.injectSplashActivity(this)
    }

    /**
     * Navigation actions launch a screen and mark this one to finish on stop; dialog actions leave
     * it running; any other action is ignored.
     */
    override fun handleStateChanges(state: ProcessorAction) {
        when (state) {
            is ProcessorAction.NavigateToActivity -> {
                launchBackStack(state)
                shouldFinish = true
            }
            is ProcessorAction.NavigateToAppStore -> {
                showErrorDialog(state)
            }
            is ProcessorAction.ShowGate -> {
                launchNextScreen()
                shouldFinish = true
            }
            is ProcessorAction.KillSwitchAction -> {
                showKillSheet(state)
            }
            is ProcessorAction.TechnicalDifficultiesAction -> {
                showTechnicalDifficulties(state)
            }
            ProcessorAction.DismissKillSwitchSheet -> {
                dismissKillSheet()
            }
            ProcessorAction.CloseApp -> {
                finishTask()
            }
            ProcessorAction.DismissTechnicalDifficultiesDialog -> {
                dismissTechnicalSheet()
            }
            else -> {
            }
        }
    }

    @Suppress("DEPRECATION", "unchecked")
    fun launchBackStack(state: ProcessorAction.NavigateToActivity) {
        animationPending = false
        val stackBuilder = state.intents.fold(
            TaskStackBuilder.create(this),
            TaskStackBuilder::addNextIntent,
        )
        val intents = stackBuilder.intents
        // Only the root intent gets NEW_TASK and CLEAR_TOP; getOrNull skips this step when the
        // list is empty.
        intents.getOrNull(0)?.apply {
            flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Starting activities from the application context requires NEW_TASK, which the root
        // intent now carries.
        applicationContext.startActivities(intents)
        // Above API 33 the close transition is set through overrideActivityTransition; otherwise
        // the deprecated overridePendingTransition is used, which the suppression covers.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                R.anim.fade_in,
                R.anim.fade_out,
            )
        } else {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    fun finishTask() {
        finishAndRemoveTask()
    }

    fun showErrorDialog(state: ProcessorAction.NavigateToAppStore) {
        animationPending = false
        showInfoDialog(playStoreUrl = state.playStoreUrl, isHardKillSwitch = state.isHardKillSwitch)
    }

    @Suppress("DEPRECATION")
    fun launchNextScreen() {
        // Assigning flags replaces any flags the builder set rather than adding to them.
        val intent = OnboardingIntents.buildOnboardingIntent()
        intent.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        animationPending = false
        with(intent) {
            try {
                // The shared element is the Lottie view during the promotion and the logo
                // otherwise, both tagged with the transition name logoTransition; a null options
                // bundle falls back to an empty one.
                startActivity(
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this@SplashScreenActivity,
                        if (isPromotionActive()) viewBinding.lottieAnimationView else viewBinding.logo,
                        "logoTransition",
                    ).toBundle() ?: Bundle(),
                )
            } catch (e: IllegalArgumentException) {
                // If the scene transition cannot be built, the IllegalArgumentException is caught
                // and the screen starts without it.
                startActivity(intent)
            }
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                R.anim.fade_in,
                R.anim.fade_out,
            )
        } else {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Maps kill switch dialog events to screen events. A dismissal that is marked as a no-op produces no event.
     */
    private class KillSheetEventMapper(private val state: ProcessorAction.KillSwitchAction, private val activity: SplashScreenActivity) : Function<KillSwitchDialog.KillSwitchAction, ObservableSource<out Any>> {
        /**
         * Hard-kill status is read from the dialog style on each event, so app-store and back
         * events carry whether the style is HardKillSwitch.
         */
        override fun apply(
            event: KillSwitchDialog.KillSwitchAction,
        ): ObservableSource<out Any> {
            return when (event) {
                KillSwitchDialog.KillSwitchAction.AppStoreButtonTouched ->
                    Observable.just(
                        ScreenEvent.TakeMeToAppStoreButtonTouched(
                            state.playStoreUrl,
                            state.getStyle() is KillSwitchDialog.KillSwitchConfig.HardKillSwitch,
                        ),
                    )
                KillSwitchDialog.KillSwitchAction.BackButtonTouched ->
                    Observable.just(ScreenEvent.KillSwitchBackButtonTouched(state.getStyle() is KillSwitchDialog.KillSwitchConfig.HardKillSwitch))
                is KillSwitchDialog.KillSwitchAction.DialogDismissed ->
                    if (event.isDismissalPending) {
                        Observable.empty()
                    } else {
                        // A dismissal that is not pending sends the same event as Not now, with
                        // this activity and its launching intent data.
                        Observable.just(ScreenEvent.DismissKillSwitchSheetButtonTouched(context = activity, intentData = activity.intent?.dataString))
                    }
                KillSwitchDialog.KillSwitchAction.NotNowButtonTouched ->
                    Observable.just(ScreenEvent.DismissKillSwitchSheetButtonTouched(context = activity, intentData = activity.intent?.dataString))
            }
        }
    }

    /**
     * Every sheet event, whether back, button or dismissal, maps to one dismiss event carrying
     * whether the dialog is the hard variant.
     */
    private class TechnicalDifficultiesEventMapper(private val state: ProcessorAction.TechnicalDifficultiesAction) : Function<BottomSheetFragment.DialogEvent, ObservableSource<out Any>> {
        override fun apply(
            event: BottomSheetFragment.DialogEvent,
        ): ObservableSource<out Any> {
            return when (event) {
                BottomSheetFragment.DialogEvent.BackButtonClicked,
                BottomSheetFragment.DialogEvent.ButtonClicked,
                BottomSheetFragment.DialogEvent.DialogDismissed,
                -> Observable.just(ScreenEvent.DismissTechnicalDifficultiesButtonTouched(state.isHardTechnicalDifficultiesDialog))
            }
        }
    }

    fun showKillSheet(state: ProcessorAction.KillSwitchAction) {
        // Below STARTED the sheet is not shown; the request is parked in pendingState and handed
        // back with the next OnResume event.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = state
            return
        }
        animationPending = false
        // Any earlier kill sheet is dismissed first, so only the newest one is on screen.
        killSheet?.dismiss()
        KillSwitchDialog.newInstance(state.getStyle()).apply {
            // Dialog events pass through the mapper into this activity's actionStream; the
            // subscription is held in the activity's subscriptions, not in the sheet.
            this.actionStream().flatMap(KillSheetEventMapper(state, this@SplashScreenActivity))
                .subscribe(this@SplashScreenActivity.actionStream)
                .addTo(this@SplashScreenActivity.subscriptions)
        }.also {
            it.show(supportFragmentManager, "kill_sheet")
            killSheet = it
        }
    }

    fun showTechnicalDifficulties(state: ProcessorAction.TechnicalDifficultiesAction) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = state
            return
        }
        animationPending = false
        BottomSheetFragment.newInstance(state.sheetBinding).apply {
            // A back press on the soft sheet also dismisses it: the sheet's first event is acted on.
            observeActions().take(1).flatMap(TechnicalDifficultiesEventMapper(state))
                .subscribe(this@SplashScreenActivity.actionStream)
                .addTo(this@SplashScreenActivity.subscriptions)
        }.also {
            it.show(supportFragmentManager, "technical_difficulties_sheet")
            technicalDifficultiesSheet = it
        }
    }

    fun dismissKillSheet() {
        killSheet?.dismiss()
    }

    fun dismissTechnicalSheet() {
        technicalDifficultiesSheet?.dismiss()
    }

    fun isPromotionActive(): Boolean {
        // Compares the current wall-clock time in the America/Chicago zone against a fixed start
        // and end parsed from text; both comparisons are strict, so the exact start instant does
        // not count as active.
        val currentDateTime =
            LocalDateTime.now(
                ZoneId.of("America/Chicago"),
            ) // Central Time

        val formatter =
            DateTimeFormatter
                .ofPattern("MM/dd/yyyy hh:mm a")
                .withLocale(Locale.ENGLISH)

        return try {
            val startDate = LocalDateTime.parse("10/14/2024 12:00 AM", formatter)
            val endDate = LocalDateTime.parse("10/20/2024 11:59 PM", formatter)

            currentDateTime.isAfter(startDate) && currentDateTime.isBefore(endDate)
        } catch (e: DateTimeParseException) {
            // A parse failure is logged and counts as no promotion, so startup takes the plain
            // path.
            Timber.d(e, "Error parsing promotion date on the SplashScreenActivity.")
            false
        }
    }

    companion object
}
