/*
 * Hosts the onboarding fragments in a single container and turns onboarding states into
 * navigation. Welcome-back and create-account fragments are added with a horizontal slide, and the
 * gate fragment replaces the container content. The deleted-account sheet and the logged-out
 * dialog are shown on top. States arrive from handleStateChanges and from synchronous
 * OnboardingProcessor calls made in onCreate and execute, and all of them pass through
 * handleState. Launch arguments read from the intent decide the gate's initial flag and the
 * optional follow-up init action.
 */
package com.tornedex.btfe.onboarding.ui.activity

import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowCompat
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.databinding.ActivityFragmentContainerBinding
import com.tornedex.btfe.onboarding.di.ActivityComponent
import com.tornedex.btfe.onboarding.processor.OnboardingAction
import com.tornedex.btfe.onboarding.processor.OnboardingProcessor
import com.tornedex.btfe.onboarding.processor.OnboardingState
import com.tornedex.btfe.onboarding.ui.base.BaseActivity
import com.tornedex.btfe.onboarding.ui.fragment.BottomSheetFragment
import com.tornedex.btfe.onboarding.ui.fragment.CreateAccountFragment
import com.tornedex.btfe.onboarding.ui.fragment.SocialGateFragment
import com.tornedex.btfe.onboarding.ui.fragment.WelcomeBackFragment
import com.tornedex.btfe.processor.common.ProcessorCallback

class OnboardingActivity :
    BaseActivity<ActivityFragmentContainerBinding, OnboardingState>(),
    ProcessorCallback {

    override val containerId: Int = R.id.fragmentContainer

    /**
     * The onboarding_key_args extra is parsed once, on first access. From API 33 the class-taking
     * overload is used, and older versions fall back to the deprecated untyped getter. The value
     * is null when the extra is absent.
     */
    val launchArgs: OnboardingIntents.OnboardingArguments? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("onboarding_key_args", OnboardingIntents.OnboardingArguments::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<OnboardingIntents.OnboardingArguments>("onboarding_key_args")
        }
    }
    val flowArgs: OnboardingIntents.OnboardingInitAction?
        get() = launchArgs?.initAction

    /**
     * The value is true when there are no launch arguments or skipReferral is null, so a launch
     * without arguments behaves as if skipReferral were set.
     */
    val isFlagEnabled: Boolean
        get() = launchArgs?.skipReferral ?: true

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Let the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The gate state is computed synchronously and each returned state is handled before
        // ViewWillAppear is sent. This means the initial screen is set up within onCreate, ahead
        // of anything produced by the action stream.
        val result =
            (processor as OnboardingProcessor).handleSynchronousAction(action = OnboardingIntents.OnboardingInitAction.InitializeGateScreen(isFlagEnabled))
        result.forEach { state -> handleState(state) }

        actionStream.accept(OnboardingAction.ViewWillAppear)
    }

    override fun injectComponent(ac: ActivityComponent) {
        ac.inject(this)
    }

    override fun onBackPressed() {
        // When isBackPressAllowed is false the press is ignored entirely. super.onBackPressed is
        // never called, so finish is the only way this override closes the screen.
        if (isBackPressAllowed()) finish() else return
    }

    // endregion

    // region State handling

    override fun handleStateChanges(state: OnboardingState) {
        handleState(newState = state)
    }

    fun handleState(newState: OnboardingState) {
        when (newState) {
            is OnboardingState.AskUserForCredentials ->
                showWelcomeBack(newState)
            OnboardingState.AskUserForRegistrationInfo ->
                showCreateAccount()
            OnboardingState.ShowDeletedAccountMessage ->
                showAccountDeletedSheet()
            is OnboardingState.ShowGate ->
                showGateSheet(newState)
            OnboardingState.ShowLoggedOutErrorDialog ->
                showLoggedOutDialog()
        }
    }

    fun showAccountDeletedSheet() {
        navigationTarget.showDialog(
            BottomSheetFragment.newInstance(),
            "AccountDeletedBottomSheet"
        )
    }

    fun showWelcomeBack(state: OnboardingState.AskUserForCredentials) {
        navigationTarget.addFragment(
            WelcomeBackFragment.createWithResetPassword(state.showResetPassword),
            "WelcomeBackFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    fun showCreateAccount() {
        navigationTarget.addFragment(
            CreateAccountFragment.create(),
            "CreateAccountFragment",
            FragmentNavigator.slideHorizontal
        )
    }

    fun showGateSheet(state: OnboardingState.ShowGate) {
        // If fragments are on the back stack, a ShowGate state just pops the top one, and
        // state.gateSheet goes unused. A new SocialGateFragment built from the gate sheet is
        // created only when the back stack is empty.
        if (navigationTarget.hasBackStack()) {
            supportFragmentManager.popBackStack()
        } else {
            navigationTarget.replaceFragment(
                SocialGateFragment.newInstance(state.gateSheet),
                "SocialGateFragment"
            )
        }
    }

    fun showLoggedOutDialog() {
        // The logged-out error is a CustomError built locally from string resources rather than
        // taken from a submission response.
        val errorDialog = SubmissionError.CustomError(
            getString(R.string.logged_out_dialog_title),
            getString(R.string.logged_out_dialog_message)
        )

        showErrorDialog(
            errorDialog,
            processor
        )
    }

    // endregion

    // region ViewBinding implementation

    override fun inflateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    /**
     * Runs the launch intent's init action, if one exists, through the processor synchronously and
     * applies each returned state in order. When there are no launch arguments or initAction is
     * null, nothing happens.
     */
    override fun execute() {
        flowArgs?.let {
            val result =
                (processor as OnboardingProcessor).handleSynchronousAction(action = it)
            result.forEach { state -> handleState(newState = state) }
        }
    }

    // endregion
}
