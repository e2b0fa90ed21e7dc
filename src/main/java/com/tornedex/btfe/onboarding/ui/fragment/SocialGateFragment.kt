/*
 * Runs the social sign-in gate screen in a unidirectional loop: button clicks become
 * SocialGateAction values pushed into actionStream, and each SocialGateState coming back through
 * handleStateChanges is turned into a view change, a dialog or a navigation. An optional gate
 * bottom sheet comes from the fragment arguments. onCreate copies it into pendingGateToDisplay,
 * onResume shows it once and clears it, and onPause dismisses it and re-arms it from the arguments
 * so it reappears at the next resume. The gateShown and dismissed flags control that cycle, and
 * dismissed stops it for good once the processor emits DismissBottomSheetDialog.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tornedex.btfe.R as CoreR
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.requirecontext.dismissAlertDialog
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.showDialog
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.MainUINavigator
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.databinding.SocialGateBinding
import com.tornedex.btfe.onboarding.di.OnboardingComponent
import com.tornedex.btfe.onboarding.processor.AccountType
import com.tornedex.btfe.onboarding.processor.SocialGateAction
import com.tornedex.btfe.onboarding.processor.SocialGateAction.ActivityResult
import com.tornedex.btfe.onboarding.processor.SocialGateAction.AppPreviewClick
import com.tornedex.btfe.onboarding.processor.SocialGateAction.ChangeSchoolButtonClick
import com.tornedex.btfe.onboarding.processor.SocialGateAction.ContinueWithFacebookClick
import com.tornedex.btfe.onboarding.processor.SocialGateAction.ContinueWithGoogleClick
import com.tornedex.btfe.onboarding.processor.SocialGateAction.EmailClick
import com.tornedex.btfe.onboarding.processor.SocialGateAction.LetsGoButtonClick
import com.tornedex.btfe.onboarding.processor.SocialGateAction.OkOnErrorDialogClick
import com.tornedex.btfe.onboarding.processor.SocialGateAction.OpenUrlClick
import com.tornedex.btfe.onboarding.processor.SocialGateAction.PrivacyPolicyClick
import com.tornedex.btfe.onboarding.processor.SocialGateAction.SignUp
import com.tornedex.btfe.onboarding.processor.SocialGateAction.ViewResumed
import com.tornedex.btfe.onboarding.processor.SocialGateProcessor
import com.tornedex.btfe.onboarding.processor.SocialGateState
import com.tornedex.btfe.onboarding.processor.SocialGateState.AccountNotAssociated
import com.tornedex.btfe.onboarding.processor.SocialGateState.DismissBottomSheetDialog
import com.tornedex.btfe.onboarding.processor.SocialGateState.DismissErrorDialog
import com.tornedex.btfe.onboarding.processor.SocialGateState.HideAppPreview
import com.tornedex.btfe.onboarding.processor.SocialGateState.NavigateToActivity
import com.tornedex.btfe.onboarding.processor.SocialGateState.NavigateToAgeGate
import com.tornedex.btfe.onboarding.processor.SocialGateState.NavigateToAppPreview
import com.tornedex.btfe.onboarding.processor.SocialGateState.NavigateToCompleteProfile
import com.tornedex.btfe.onboarding.processor.SocialGateState.NavigateToCreateAccount
import com.tornedex.btfe.onboarding.processor.SocialGateState.NavigateToMainUi
import com.tornedex.btfe.onboarding.processor.SocialGateState.NavigateToPrivacyPolicy
import com.tornedex.btfe.onboarding.processor.SocialGateState.NavigateToTerms
import com.tornedex.btfe.onboarding.processor.SocialGateState.NavigateToWeb
import com.tornedex.btfe.onboarding.processor.SocialGateState.PerformingWork
import com.tornedex.btfe.onboarding.processor.SocialGateState.ShowAppPreview
import com.tornedex.btfe.onboarding.processor.SocialGateState.ShowEmailAlreadyTakenDialog
import com.tornedex.btfe.onboarding.processor.SocialGateState.ShowLoginErrorDialog
import com.tornedex.btfe.onboarding.ui.activity.CompleteProfileActivity
import com.tornedex.btfe.onboarding.ui.activity.InvalidBirthdateActivity
import com.tornedex.btfe.onboarding.ui.activity.TermsActivity
import com.tornedex.btfe.onboarding.ui.base.BaseBindingFragment
import com.tornedex.btfe.onboarding.ui.view.GateSheetView
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.parcelize.Parcelize

internal class SocialGateFragment :
  BaseBindingFragment<
      SocialGateState,
      SocialGateAction,
      SocialGateProcessor,
      SocialGateBinding
      >() {

  // Gate sheet waiting to be shown at the next onResume. Null means nothing is pending. It is
  // cleared right after the sheet is shown and refilled from the arguments by dismissGateSheet.
  private var pendingGateToDisplay: GateSheetView.GateSheetArguments? = null
  // Guards showGateSheet so a second sheet is not shown, and its clicks are not subscribed twice,
  // while one is already up. Only dismissGateSheet resets it.
  private var gateShown = false
  // Set only by dismissBottomSheet. Once true, onResume never shows the sheet again, even though
  // dismissGateSheet keeps re-arming pendingGateToDisplay.
  private var dismissed = false
  // Filled from a Promotion gate's promotionName in onResume and sent with LetsGoButtonClick. It
  // keeps its initial value when no promotion name is present.
  private var prefilledEmail = ""

  override fun onBindView(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): SocialGateBinding =
    SocialGateBinding.inflate(inflater, container, false)

  // Every activity result is forwarded unfiltered, so the processor must match requestCode itself.
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    actionStream.accept(ActivityResult(requestCode, resultCode, data))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (!dismissed) {
      val args = arguments?.run {
        // API 33+ has the typed getParcelable overload; older releases need the deprecated untyped
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          getParcelable(KEY_ARGS, SocialGateArguments::class.java)
        } else {
          @Suppress("DEPRECATION")
          getParcelable<SocialGateArguments>(KEY_ARGS)
        }
      }
      // Null when there are no arguments, no parcelable under KEY_ARGS, or the wrapper holds a
      // null sheet.
      pendingGateToDisplay = args?.gateSheet
    }
  }

  override fun onPause() {
    super.onPause()
    // The sheet is dismissed on every pause. Because dismissGateSheet re-reads the arguments, the
    // next resume shows it again unless dismissed is set.
    dismissGateSheet()
  }

  override fun onResume() {
    super.onResume()
    hideKeyboard()
    // ViewResumed carries the pending gate before it is cleared below, so the processor sees which
    // sheet, if any, is about to be shown.
    actionStream.accept(
        ViewResumed(
            gateSheet = pendingGateToDisplay
        )
    )
    // Example: a Promotion argument whose promotionName is "abc" sets prefilledEmail to "abc",
    // shows the sheet and clears the pending value. Other gate kinds leave prefilledEmail as it
    // was.
    pendingGateToDisplay?.run {
      if (!dismissed) {
        val promotionName = (this as? GateSheetView.GateSheetArguments.Promotion)
            ?.promotion
            ?.promotionName
        if (promotionName != null) {
          prefilledEmail = promotionName
        }
        showGateSheet(gateToDisplay = this)
        pendingGateToDisplay = null
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    activity?.setLightStatusBar(false)
    setStatusBarColor(R.color.transparent)
    // The five screen buttons are merged into one stream of actions, each click mapped to its
    // fixed action.
    val merged = Observable.mergeArray<SocialGateAction>(
        viewBinding.reviewPolicyButton.clicks { PrivacyPolicyClick },
        viewBinding.facebookButton.clicks { ContinueWithFacebookClick(this) },
        viewBinding.googleButton.clicks { ContinueWithGoogleClick(this) },
        viewBinding.emailButton.clicks { EmailClick },
        viewBinding.previewButton.clicks { AppPreviewClick }
    )
    // Clicks are throttled to drop rapid repeats, delivered on the main thread, and disposed with
    // subscriptions.
    merged
        .throttleClicks()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(actionStream)
        .addTo(subscriptions)
  }

  override fun injectFragmentComponent(fc: OnboardingComponent) = fc.inject(this)

  fun dismissGateSheet() {
    // The sheet is found by TAG in the parent manager. The safe cast yields null when no sheet is
    // present or it is not a bottom sheet fragment, and then nothing is dismissed.
    val gateSheet = parentFragmentManager.findFragmentByTag(TAG)
        as? BaseBindingBottomSheetFragment<*>
    gateSheet?.dismiss()
    // Re-arms the pending gate from the arguments, not from the sheet just closed, so the same
    // gate is offered again at the next resume.
    pendingGateToDisplay = arguments?.run {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(KEY_ARGS, SocialGateArguments::class.java)
      } else {
        @Suppress("DEPRECATION")
        getParcelable<SocialGateArguments>(KEY_ARGS)
      }
    }?.gateSheet
    gateShown = false
  }

  fun showGateSheet(gateToDisplay: GateSheetView.GateSheetArguments) {
    val gateSheetView = GateSheetView.newInstance(gateToDisplay)
    // When a sheet is already shown, the new instance is not shown and no clicks are subscribed.
    if (!gateShown) {
      gateSheetView.show(parentFragmentManager, TAG)
      gateSheetView.confirmClicks()
      // Sheet clicks map to actions: details clicks carry the emitted value into OpenUrlClick,
      // refer clicks become ChangeSchoolButtonClick, and dismiss clicks become LetsGoButtonClick.
      // prefilledEmail is read when the click arrives, not when subscribing.
      Observable.mergeArray<SocialGateAction>(
          gateSheetView.detailsClicks()
              .map { OpenUrlClick(it) },
          gateSheetView.referClicks()
              .map { ChangeSchoolButtonClick },
          gateSheetView.dismissClicks()
              .map { LetsGoButtonClick(prefilledEmail) }
      )
          .throttleClicks()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(actionStream)
          .addTo(subscriptions)
      gateShown = true
    }
  }

  override fun handleStateChanges(state: SocialGateState) {
    // The when must cover every SocialGateState. Object states match by equality, the others by
    // type.
    when (state) {
      is AccountNotAssociated -> handleAccountNotAssociated(state)
      DismissBottomSheetDialog -> dismissBottomSheet()
      DismissErrorDialog -> dismissErrorDialog()
      HideAppPreview -> hideAppPreview()
      is NavigateToActivity -> navigateToActivity(state)
      NavigateToAgeGate -> navigateToAgeGate()
      NavigateToAppPreview -> showAppPreviewSheet()
      is NavigateToCompleteProfile -> navigateToCompleteProfile(state)
      NavigateToCreateAccount -> navigateToCreateAccount()
      is NavigateToMainUi -> navigateToMainUi()
      NavigateToPrivacyPolicy -> openPrivacyPolicy()
      is NavigateToTerms -> navigateToTerms(state)
      is NavigateToWeb -> openUrl(state.url)
      is PerformingWork -> showWorkProgress(state)
      is ShowEmailAlreadyTakenDialog -> showEmailAlreadyTakenDialog(state)
      is ShowLoginErrorDialog -> showLoginErrorDialog(state)
      ShowAppPreview -> showAppPreview()
    }
  }

  // The state is sent straight back as a SignUp action carrying the same accountSuccess, so the
  // processor continues the flow.
  fun handleAccountNotAssociated(state: AccountNotAssociated) {
    actionStream.accept(
        SignUp(accountSuccess = state.accountSuccess)
    )
  }

  fun dismissBottomSheet() {
    // dismissed is set before dismissing so that the re-armed pending gate is ignored by later
    // onResume calls.
    dismissed = true
    dismissGateSheet()
  }

  fun hideAppPreview() {
    // Inverse of showAppPreview: the stroke replaces the preview button.
    viewBinding.gateStroke.visibility = View.VISIBLE
    viewBinding.previewButton.visibility = View.GONE
  }

  fun navigateToActivity(state: NavigateToActivity) {
    val activity = requireActivity()
    // The destination must produce at least one intent, or intents[0] throws
    // IndexOutOfBoundsException.
    val intents = state.kochavaLinkData.destination.getIntentsForDestination(state.kochavaLinkData)
    // Assigning flags overwrites any flags the first intent already had. CLEAR_TASK makes the new
    // stack replace the current task, and the hosting activity is then finished.
    intents[0].flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
        Intent.FLAG_ACTIVITY_CLEAR_TOP or
        Intent.FLAG_ACTIVITY_CLEAR_TASK
    with(activity) {
      startActivities(intents.toTypedArray())
      finish()
    }
  }

  fun showAppPreviewSheet() {
    // Shown on childFragmentManager, unlike the gate sheet, which lives in parentFragmentManager
    // under TAG.
    AppPreviewDialogFragment.newInstance().show(childFragmentManager, "app_preview_bottom_sheet")
  }

  fun navigateToAgeGate() {
    requireActivity().run {
      this@SocialGateFragment.startActivity(InvalidBirthdateActivity.createIntent(this))
      // overrideActivityTransition exists from API 34, so the strict greater-than sends API 33 and
      // below to overridePendingTransition.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        overrideActivityTransition(
            1,
            CoreR.anim.slide_in_from_right,
            CoreR.anim.slide_out_to_left
        )
      } else {
        overridePendingTransition(CoreR.anim.slide_in_from_right, CoreR.anim.slide_out_to_left)
      }
      // The hosting activity is finished, so back does not return to the gate.
      finish()
    }
  }

  private fun openPrivacyPolicy() = openUrl(getString(R.string.privacy_url))

  fun navigateToTerms(state: NavigateToTerms) =
    with(requireActivity()) {
      val intent = TermsActivity.createIntent(
          launchContext = this,
          onAcceptDestination = when {
            // Example: navigateToCompleteProfileNext true sends acceptance to REGISTRATION,
            // otherwise to HOME. Unlike the age gate, the hosting activity is not finished here.
            state.navigateToCompleteProfileNext -> TermsActivity.AcceptDestination.REGISTRATION
            else -> TermsActivity.AcceptDestination.HOME
          }
      )
      this@SocialGateFragment.startActivity(intent)
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        overrideActivityTransition(
            1,
            CoreR.anim.slide_in_from_right,
            CoreR.anim.slide_out_to_left
        )
      } else {
        overridePendingTransition(CoreR.anim.slide_in_from_right, CoreR.anim.slide_out_to_left)
      }
    }

  fun navigateToCompleteProfile(state: NavigateToCompleteProfile) =
    with(requireActivity()) {
      val intent = CompleteProfileActivity.createIntent(
          launchContext = this,
          initialStep = if (state.hasSchool) {
            CompleteProfileActivity.Step.STEP_TWO
          } else {
            CompleteProfileActivity.Step.STEP_ONE
          },
          hideNameFields = true
      )
      this@SocialGateFragment.startActivity(intent)
      // Uses overridePendingTransition on every API level, unlike the terms and age gate paths.
      overridePendingTransition(CoreR.anim.slide_in_from_right, CoreR.anim.slide_out_to_left)
    }

  // Pushes the create-account screen through navigationManager with horizontal slide animations.
  fun navigateToCreateAccount() =
    navigationManager
        .addFragment(
            fragment = CreateAccountFragment.create(),
            tag = "CreateAccountFragment",
            animations = FragmentNavigator.slideHorizontal
        )

  // finishAffinity runs after the main UI is started, closing this activity and those below it in
  // the task that share its affinity.
  fun navigateToMainUi() =
    startActivity(MainUINavigator.createMainUIIntent()).also { requireActivity().finishAffinity() }

  fun showEmailAlreadyTakenDialog(state: ShowEmailAlreadyTakenDialog) {
    // The account type is formatted into the message. No action is passed, unlike the login error
    // dialog.
    showDialog(
        processor = processor,
        binding = SubmissionError.CustomError(
            title = getString(R.string.social_gate_account_exists_title),
            message = getString(
                R.string.social_gate_account_exists_message,
                state.accountType
            )
        )
    )
  }

  // OkOnErrorDialogClick is dispatched when the user confirms, letting the processor emit
  // DismissErrorDialog.
  fun showLoginErrorDialog(state: ShowLoginErrorDialog) =
    showDialog(
        processor = processor,
        binding = state.binding,
        action = OkOnErrorDialogClick
    )

  private fun dismissErrorDialog() = dismissAlertDialog()

  // Example: PerformingWork with GOOGLE and isComplete false shows googleProcessingSpinner and
  // clears googleButton's text so only the spinner shows. When complete, the spinner is hidden and
  // the label restored. Other account types change nothing.
  fun showWorkProgress(state: PerformingWork) {
    with(state) {
      when (type) {
        AccountType.FACEBOOK -> {
          viewBinding.facebookProcessingSpinner.apply {
            visibility = if (isComplete) {
              View.GONE
            } else {
              View.VISIBLE
            }
          }
          viewBinding.facebookButton.apply {
            text = if (isComplete) getString(R.string.social_gate_facebook_button) else null
          }
        }

        AccountType.GOOGLE -> {
          viewBinding.googleProcessingSpinner.apply {
            visibility = if (isComplete) {
              View.GONE
            } else {
              View.VISIBLE
            }
          }
          viewBinding.googleButton.apply {
            text = if (isComplete) getString(R.string.social_gate_google_button) else null
          }
        }

        else -> {}
      }
    }
  }

  fun showAppPreview() {
    viewBinding.gateStroke.visibility = View.GONE
    viewBinding.previewButton.visibility = View.VISIBLE
  }

  // Wraps the nullable gate so the whole argument goes into the Bundle as one Parcelable.
  // newInstance(null) still stores a wrapper.
  @Parcelize
  data class SocialGateArguments(
    val gateSheet: GateSheetView.GateSheetArguments?
  ) : Parcelable

  companion object {

    private const val KEY_ARGS = "social_gate_key_args"
    /**
     * Tag used both to show the gate sheet and to find it again in dismissGateSheet.
     */
    private const val TAG = "GateSheetView"

    /**
     * Arguments are set before the fragment is attached, which is what onCreate and
     * dismissGateSheet read under KEY_ARGS.
     */
    fun newInstance(gateToDisplay: GateSheetView.GateSheetArguments?) =
      SocialGateFragment().apply {
        arguments = Bundle().apply {
          putParcelable(KEY_ARGS, SocialGateArguments(gateToDisplay))
        }
      }
  }
}
