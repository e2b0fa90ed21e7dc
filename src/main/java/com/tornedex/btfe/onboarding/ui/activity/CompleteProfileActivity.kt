/*
 * Hosts the multi-step profile completion flow. Lifecycle and user events are pushed into
 * actionStream as CompleteProfileAction values, and handleStateChanges reacts to
 * CompleteProfileState values by adding or replacing fragments or by launching other activities.
 * currentStep is the local record of which screen is showing: the show and navigate methods set
 * it, the back callback sends it along, and it survives recreation through the saved instance
 * state. The school search hands its selection back through a fragment result listener registered
 * in onCreate. Finishing the registration clears the task and starts either the destination
 * intents from KochavaLinkData or the main UI intent.
 */
package com.tornedex.btfe.onboarding.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentContainerView
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.requirecontext.isTablet
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.setInsetsPaddingListener
import com.tornedex.btfe.extensions.requirecontext.setPortraitLock
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.MainUINavigator
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.navigation.intent.SchoolSearchNavigation
import com.tornedex.btfe.onboarding.R as OnboardingR
import com.tornedex.btfe.onboarding.di.ActivityComponent
import com.tornedex.btfe.onboarding.databinding.ActivityCompleteProfileBinding
import com.tornedex.btfe.onboarding.processor.CompleteProfileAction
import com.tornedex.btfe.onboarding.processor.CompleteProfileState
import com.tornedex.btfe.onboarding.ui.base.BaseActivity
import com.tornedex.btfe.onboarding.ui.fragment.CompleteProfileFragment
import com.tornedex.btfe.onboarding.ui.fragment.ProfileStep1Fragment
import com.tornedex.btfe.onboarding.ui.fragment.ProfileStep2Fragment
import com.tornedex.btfe.onboarding.ui.fragment.SplitProfileNameFragment
import com.tornedex.btfe.service.repository.KochavaLinkData
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.ui.common.showInfoDialog
import com.tbruyelle.rxpermissions3.RxPermissions
import java.net.URI

/**
 * The Complete Profile Activity
 */
class CompleteProfileActivity : BaseActivity<ActivityCompleteProfileBinding, CompleteProfileState>() {

    /**
     * The same id is assigned to the FragmentContainerView created in inflateViewBinding.
     */
    override val containerId = OnboardingR.id.fragmentContainer

    /** Whether the name fields are hidden in the profile flow */
    private var hideNameFields: Boolean = false

    /** The user's referrer */
    private var referralTag: URI? = null

    /** Settings Provider */
    lateinit var settingsProvider: ApplicationSettingsProvider

    /** An [RxPermissions] object to determine if the app should ask for notification permissions. */
    lateinit var rxPermissions: RxPermissions

    /** User Preferences */
    lateinit var preferences: UserPreferences

    /** The current step. */
    private var currentStep = Step.STEP_ONE

    /** Represents the local step of the sign up process states */
    enum class Step {
        /**
         * Steps are saved and restored by ordinal, so reordering or inserting entries changes
         * which step a saved bundle maps back to.
         */
        STEP_ONE,
        STEP_ONE_POINT_FIVE,
        STEP_TWO,
        STEP_THREE,
        AGE_GATE,
        SPLIT_PROFILE,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait is locked only on non-tablet devices; tablets may rotate.
        setPortraitLock(isEnabled = !isTablet())

        // Use edge-to-edge drawing
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setupInsets()

        // Set by createIntent; when the extra is absent the name fields are shown.
        hideNameFields = intent.getBooleanExtra("arg_hide_name_fields", false)

        // A missing extra, or one that is not a Step, falls back to STEP_ONE.
        val initialStep = intent.getSerializableExtra("arg_initial_step") as? Step ?: Step.STEP_ONE
        referralTag = intent.getSerializableExtra("REFERRAL_TAG") as URI?

        navigationTarget.setFragmentResultListener("SchoolSearchFragmentResultKey", this) { _, bundle ->
            onSchoolSearchResult(bundle)
        }

        // Back presses are not handled locally; the current step is sent along so the state
        // handling can decide where back leads.
        onBackPressedDispatcher.addCallback(this) {
            actionStream.accept(CompleteProfileAction.BackButtonPressed(currentStep))
        }

        // Trigger the initial navigation
        if (savedInstanceState == null) {
            // Sent only on first creation, so the initial navigation is not triggered again when
            // the activity is recreated.
            actionStream.accept(CompleteProfileAction.ViewWillAppear(initialStep))
        }
    }

    /**
     * Each listed state maps to one UI operation; any other state is ignored by the else branch.
     */
    override fun handleStateChanges(state: CompleteProfileState) {
        when (state) {
            is CompleteProfileState.DismissErrorDialog -> {
                dismissDialog()
            }
            is CompleteProfileState.NavigateToGate -> {
                navigateToGate()
            }
            is CompleteProfileState.NavigateToTermsAndConditions -> {
                navigateToTerms()
            }
            CompleteProfileState.NavigateToTitle1Information -> {
                openTitleOneInformation()
            }
            is CompleteProfileState.AskUserToSelectSchool -> {
                showSchoolSearch(state)
            }
            is CompleteProfileState.RegistrationCompleted -> {
                completeRegistration(state)
            }
            is CompleteProfileState.ShowAgeGate -> {
                navigateToAgeGate()
            }
            is CompleteProfileState.ShowErrorDialog -> {
                showErrorDialog(state)
            }
            CompleteProfileState.ShowStep1 -> {
                showStep1()
            }
            is CompleteProfileState.ShowStep2 -> {
                showStep2(state)
            }
            is CompleteProfileState.ShowStep3 -> {
                showStep3(state)
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()

        // Sent every time the activity resumes, including on return from other screens.
        actionStream.accept(CompleteProfileAction.ValidateSignUpForm)
    }

    override fun inflateViewBinding(): ActivityCompleteProfileBinding = ActivityCompleteProfileBinding
        .inflate(layoutInflater).also { binding ->

            FragmentContainerView(this)
                .apply { id = containerId }
                .apply {
                    // The container view is created in code and added to the layout's
                    // fragmentContainer, filling it in both directions.
                    binding.fragmentContainer.addView(this, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                }
        }

    override fun injectComponent(ac: ActivityComponent) {
        ac.inject(this)
    }

    /**
     * Called when coming back from the school search with the selected school in the result bundle.
     *
     * See [SchoolSearchNavigation.SchoolSearchResult]
     */
    private fun onSchoolSearchResult(bundle: Bundle) {
        // On API 33 and above the typed getParcelable is used; older versions use the deprecated
        // untyped overload.
        val result: SchoolSearchNavigation.SchoolSearchResult? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("SchoolSearchFragmentResultKey", SchoolSearchNavigation.SchoolSearchResult::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("SchoolSearchFragmentResultKey")
        }
        // The !! throws if the bundle holds no result under this key, so every school search
        // result must carry one.
        actionStream.accept(CompleteProfileAction.SchoolSearchReturned(result!!))
    }

    private fun navigateToTerms() {
        startActivity(
            TermsActivity.createIntent(this).apply {
                addFlags(FLAG_ACTIVITY_CLEAR_TOP)
            },
        )
        // overrideActivityTransition exists only from API 34, so API 33 and below fall back to the
        // deprecated overridePendingTransition.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        }
        finish()
    }

    private fun openTitleOneInformation() {
        val url = getString(R.string.title_one_information_url)
        openUrl(url)
    }

    /**
     * Records AGE_GATE, then starts the invalid birthdate screen in a new, cleared task and
     * finishes this activity.
     */
    private fun navigateToAgeGate() {
        currentStep = Step.AGE_GATE
        startActivity(
            InvalidBirthdateActivity.createIntent(this).apply {
                flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
            },
        )
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        }
        finish()
    }

    /**
     * Restarts onboarding in a fresh, cleared task with a backward slide and finishes this
     * activity.
     */
    private fun navigateToGate() {
        startActivity(
            OnboardingIntents.buildIntentWithDefaults().apply {
                addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
            },
        )
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        finish()
    }

    /**
     * The dialog's dismissal sends OkButtonTouchedOnErrorDialog through the processor.
     */
    private fun showErrorDialog(state: CompleteProfileState.ShowErrorDialog) {
        showInfoDialog(
            dialogBinding = state.binding,
            processor = processor,
            dismissAction = CompleteProfileAction.OkButtonTouchedOnErrorDialog,
        )
    }

    /** Shows step 1, or pops the school search when another step is showing */
    private fun showStep1() {
        // Any step other than STEP_ONE is treated as the school search sitting on top, so it is
        // popped inclusively. At STEP_ONE the step 1 fragment replaces the container content
        // instead.
        if (currentStep != Step.STEP_ONE) {
            // Coming back from the School Search fragment
            navigationTarget.popBackStackByTag("SchoolSearchFragmentTag", true)
        } else {
            navigationTarget.replaceFragment(
                ProfileStep1Fragment.create(),
                "ProfileStep1Fragment",
            )
        }
        currentStep = Step.STEP_ONE
    }

    /**
     * Shows the school search, returning the selected school as a fragment result.
     */
    private fun showSchoolSearch(state: CompleteProfileState.AskUserToSelectSchool) {
        // STEP_ONE_POINT_FIVE marks the school search as showing, which showStep1 relies on to pop
        // it rather than replace.
        currentStep = Step.STEP_ONE_POINT_FIVE

        navigationTarget.addFragment(
            with(SchoolSearchNavigation) {
                // Created through the fragment manager's factory with SchoolSearchNavigation in
                // scope; RETURN_SCHOOL_AS_RESULT asks for the selection to come back as a fragment
                // result.
                supportFragmentManager.fragmentFactory.newFragment(
                    state.filterToTitle1,
                    isInRegFlow = true,
                    schoolSearchMode = SchoolSearchNavigation.SchoolSearchMode.RETURN_SCHOOL_AS_RESULT,
                )
            },
            "SchoolSearchFragmentTag",
            FragmentNavigator.slideHorizontal,
        )
    }

    /**
     * Shows step 2, or the split profile flow when it is enabled and not showing yet.
     */
    private fun showStep2(state: CompleteProfileState.ShowStep2) {
        // Without split profile, every ShowStep2 adds a new ProfileStep2Fragment. With it,
        // SplitProfileNameFragment is added only when currentStep is not already SPLIT_PROFILE, so
        // repeated ShowStep2 states do not stack it.
        if (!state.isSplitProfileEnabled) {
            currentStep = Step.STEP_TWO
            navigationTarget.addFragment(
                ProfileStep2Fragment.newInstance(
                    hideNameFields = hideNameFields,
                    hideEmailField = !state.showEmailField,
                ),
                "ProfileStep2Fragment",
                FragmentNavigator.slideHorizontal,
            )
        } else if (currentStep != Step.SPLIT_PROFILE) {
            currentStep = Step.SPLIT_PROFILE
            navigationTarget.addFragment(SplitProfileNameFragment.create(), "SplitProfileNameFragment", FragmentNavigator.slideHorizontal)
        }
    }

    /**
     * Shows the notification permission screen when the permission is not granted yet, otherwise launches the
     * screens that follow the registration.
     */
    private fun showStep3(state: CompleteProfileState.ShowStep3) {
        // Notifications are a runtime permission only from API 33, so older versions skip the
        // primer and launch the following screens directly.
        val showNotificationPermissionScreen =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !rxPermissions.isGranted(Manifest.permission.POST_NOTIFICATIONS)

        if (showNotificationPermissionScreen) {
            currentStep = Step.STEP_THREE

            // The preference is flagged before the permission fragment is added.
            preferences.isHasSeenNotificationPrimerThisSession = true
            navigationTarget.addFragment(
                CompleteProfileFragment.newInstance(),
                "NotificationPermissionFragment",
                FragmentNavigator.slideHorizontal,
            )
        } else {
            // Same launch sequence as completeRegistration: the whole task affinity is finished
            // before the new stack starts.
            finishAffinity()
            startActivities(
                buildLaunchIntents(state.kochavaLinkData).apply {
                    // Only the first intent gets the clearing flags. this[0] requires
                    // buildLaunchIntents to return at least one intent.
                    this[0].flags = FLAG_ACTIVITY_CLEAR_TOP or
                        FLAG_ACTIVITY_SINGLE_TOP or
                        FLAG_ACTIVITY_CLEAR_TASK
                }.toTypedArray(),
            )
        }
    }

    private fun completeRegistration(state: CompleteProfileState.RegistrationCompleted) {
        finishAffinity()
        startActivities(
            buildLaunchIntents(state.kochavaLinkData).apply {
                this[0].flags = FLAG_ACTIVITY_CLEAR_TOP or
                    FLAG_ACTIVITY_SINGLE_TOP or
                    FLAG_ACTIVITY_CLEAR_TASK
            }.toTypedArray(),
        )
    }

    /**
     * With link data, the intents come from its destination and are marked as coming from
     * registration. Without link data, a single main UI intent with isFromRegistration = true is
     * used.
     */
    private fun buildLaunchIntents(kochavaLinkData: KochavaLinkData?) = kochavaLinkData?.let {
        val intents = it.destination.getIntentsForDestination(it)
        addMainUiArgs(intents)
    } ?: listOf(MainUINavigator.createMainUIIntent(isFromRegistration = true))

    /** Marks the main UI arguments of the given intents as coming from the registration. */
    private fun addMainUiArgs(intents: List<Intent>): List<Intent> = intents.map {
        it.apply {
            val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra("main_ui_key_args", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>("main_ui_key_args")
            }
            // Only MainUIArguments extras are replaced, with a copy that sets isFromRegistration =
            // true; missing or other Parcelable args leave the intent unchanged.
            if (args is MainUINavigator.MainUIArguments) {
                putExtra("main_ui_key_args", args.copy(isFromRegistration = true))
            }
        }
    }

    /**
     * Only the left and right system bar insets are added to the initial padding; top and bottom
     * keep the view's current padding.
     */
    private fun setupInsets() {
        viewBinding.root.setInsetsPaddingListener { view, insets, initialPadding, _ ->
            view.setPadding(
                initialPadding.left + insets.getInsets(WindowInsetsCompat.Type.systemBars()).left,
                view.paddingTop,
                initialPadding.right + insets.getInsets(WindowInsetsCompat.Type.systemBars()).right,
                view.paddingBottom,
            )
        }
    }

    /**
     * Reads the ordinal written by onSaveInstanceState and maps it back through Step.entries; a
     * missing key yields STEP_ONE.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restore the current step when the activity is recreated
        currentStep = Step.entries.toTypedArray()[savedInstanceState.getInt("step_state", Step.STEP_ONE.ordinal)]
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save the current step
        outState.putInt("step_state", currentStep.ordinal)
    }

    /** Public interface to the [CompleteProfileActivity] */
    companion object Launcher {

        /**
         * Creates an [Intent] to launch the complete profile flow. Use [initialStep] to set the step to show upon
         * resuming or launching the activity. [hideNameFields] fields will cause the LastName and FirstName fields to
         * be hidden.
         */
        fun createIntent(launchContext: Context, initialStep: Step = Step.STEP_ONE, hideNameFields: Boolean = false) = Intent(
            launchContext,
            CompleteProfileActivity::class.java,
        ).apply {
            // The keys match those read in onCreate; Step travels as a Serializable extra.
            putExtra("arg_initial_step", initialStep)
            putExtra("arg_hide_name_fields", hideNameFields)
        }
    }
}
