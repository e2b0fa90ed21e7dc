/*
 * Drives step one of profile completion by turning taps on three buttons, a "learn more" link and
 * the toolbar's navigation icon into CompleteProfileAction values. These taps are merged into one
 * throttled stream that feeds actionStream. The processor's states flow back through
 * handleStateChanges: UpdateStep1Ui fills the headline, body and sign-out area, and
 * ShowSignOutDialog opens a confirmation dialog. Two inset listeners keep the app bar and scroll
 * view clear of the system bars and the keyboard.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.core.view.updatePadding
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.createClickableText
import com.tornedex.btfe.extensions.requirecontext.applyInsets
import com.tornedex.btfe.extensions.requirecontext.clicksAs
import com.tornedex.btfe.extensions.requirecontext.showConfirmationDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.onboarding.R as OnboardingR
import com.tornedex.btfe.onboarding.databinding.ProfileStepOneBinding
import com.tornedex.btfe.onboarding.di.OnboardingComponent
import com.tornedex.btfe.onboarding.processor.CompleteProfileAction
import com.tornedex.btfe.onboarding.processor.CompleteProfileProcessor
import com.tornedex.btfe.onboarding.processor.CompleteProfileState
import com.tornedex.btfe.onboarding.ui.activity.CompleteProfileActivity
import com.tornedex.btfe.onboarding.ui.base.BaseBindingFragment
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo

internal class ProfileStep1Fragment :
    BaseBindingFragment<CompleteProfileState, CompleteProfileAction, CompleteProfileProcessor, ProfileStepOneBinding>() {

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProfileStepOneBinding = ProfileStepOneBinding.inflate(inflater, container, false)

    override fun injectFragmentComponent(fc: OnboardingComponent) {
        fc.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsetHandling()

        val learnMoreText =
            SpannableString(getString(R.string.choose_school_find_title_one_school_subtitle))

        // The !! makes a layout without this id fail here with a NullPointerException, not later
        // when a click stream is built.
        val signOutButton = viewBinding.root.findViewById<View>(R.id.signOutButton)!!
        // The supplier gives the same singleton action for every click on this button.
        val signOutAction = clicksAs(signOutButton, SignOutTouchedSupplier)

        val findSchoolButton = viewBinding.root.findViewById<View>(R.id.findASchoolButton)!!
        val findSchoolAction = clicksAs(findSchoolButton, FindSchoolSupplier)

        val findTitle1SchoolButton = viewBinding.root.findViewById<View>(R.id.findATitleOneSchoolButton)!!
        val findTitle1SchoolAction = clicksAs(findTitle1SchoolButton, FindTitleOneSchoolSupplier)

        // createClickableText makes part of learnMoreText clickable and returns a stream of Unit
        // taps, which LearnMoreMapper turns into Title1LearnMoreTouched.
        val learnMoreAction: Observable<CompleteProfileAction> =
            learnMoreText.createClickableText(
                context = requireContext(),
                source = getString(R.string.choose_school_title_one_learn_more),
                color = requireContext().getColor(R.color.text_interaction_blue)
            ).map(LearnMoreMapper)

        // Each tap on the toolbar's navigation icon becomes a back press tagged with STEP_ONE.
        val backButtonAction = viewBinding.toolbar
            .navigationClicks()
            .map(BackButtonMapper)

        // throttleClicks is applied after the merge, so it acts on taps from all five sources as
        // one stream, not on each button separately. addTo ties the subscription to subscriptions.
        Observable
            .mergeArray(
                signOutAction,
                findSchoolAction,
                findTitle1SchoolAction,
                learnMoreAction,
                backButtonAction
            )
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)

        viewBinding.root.findViewById<TextView>(R.id.findATitleOneSchoolSubtitle)!!.apply {
            // Without LinkMovementMethod the TextView does not pass touches to its clickable
            // spans, so the learn more link would never emit.
            movementMethod = LinkMovementMethod.getInstance()
            // Set after createClickableText has run on learnMoreText, so whatever it added to that
            // SpannableString is shown.
            setText(learnMoreText, TextView.BufferType.SPANNABLE)
        }

        // Sent last, once the merged click stream is subscribed.
        actionStream.accept(CompleteProfileAction.Step1WillAppear)
    }

    /**
     * Any other state is ignored by this step.
     */
    override fun handleStateChanges(state: CompleteProfileState) {
        when (state) {
            CompleteProfileState.ShowSignOutDialog -> showSignOutDialog()
            is CompleteProfileState.UpdateStep1Ui -> updateStep1Ui(state)
            else -> { }
        }
    }

    /**
     * Setting isVisible to false hides signOutContainer as GONE, so it also gives up its layout
     * space.
     */
    fun updateStep1Ui(state: CompleteProfileState.UpdateStep1Ui) {
        viewBinding.root.findViewById<TextView>(R.id.headline)!!.text = state.title
        viewBinding.root.findViewById<TextView>(R.id.body)!!.text = state.body
        viewBinding.root.findViewById<View>(R.id.signOutContainer)!!.isVisible = state.hasSignOut
    }

    /**
     * The dialog gets the sign-out title and the reject-terms message through a CustomError. It
     * also receives the processor, SignOutConfirmed and the OK and cancel labels.
     */
    private fun showSignOutDialog() {
        val title = getString(OnboardingR.string.sign_out)
        val message = getString(OnboardingR.string.reject_terms_message)
        val error = SubmissionError.CustomError(title, message)
        showConfirmationDialog(
            processor = processor,
            action = CompleteProfileAction.SignOutConfirmed,
            binding = error,
            okRes = OnboardingR.string.ok_button,
            cancelRes = OnboardingR.string.cancel_button
        )
    }

    /**
     * Top insets go to the app bar as padding, and bottom insets go to the scroll view as margin.
     */
    private fun setupInsetHandling() {
        viewBinding.appBarLayout.applyInsets(AppBarInsetsListener)
        viewBinding.scrollView.applyInsets(ScrollViewInsetsListener)
    }

    /**
     * These stateless singletons are passed to clicksAs, so no new lambda is made for each view
     * creation.
     */
    object SignOutTouchedSupplier : () -> CompleteProfileAction.SignOutTouched {
        override fun invoke() = CompleteProfileAction.SignOutTouched
    }

    object FindSchoolSupplier : () -> CompleteProfileAction.FindSchoolButtonTouched {
        override fun invoke() = CompleteProfileAction.FindSchoolButtonTouched
    }

    object FindTitleOneSchoolSupplier : () -> CompleteProfileAction.FindTitle1SchoolButtonTouched {
        override fun invoke() = CompleteProfileAction.FindTitle1SchoolButtonTouched
    }

    /**
     * An RxJava Function lets map take this singleton directly. The Unit input is ignored.
     */
    object LearnMoreMapper : Function<Unit, CompleteProfileAction.Title1LearnMoreTouched> {
        override fun apply(it: Unit) = CompleteProfileAction.Title1LearnMoreTouched
    }

    object BackButtonMapper : Function<Unit, CompleteProfileAction.BackButtonPressed> {
        override fun apply(it: Unit) = CompleteProfileAction.BackButtonPressed(CompleteProfileActivity.Step.STEP_ONE)
    }

    // Adds the top window inset to the app bar's initial top padding.
    object AppBarInsetsListener : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
        override fun invoke(
            insetView: View,
            windowInsets: WindowInsetsCompat,
            initialPadding: Rect,
            initialMargins: Rect
        ) {
            // Only the padding is used. initialMargins is ignored here.
            applyTopPadding(insetView, windowInsets, initialPadding)
        }

        private fun applyTopPadding(
            insetView: View,
            windowInsets: WindowInsetsCompat,
            initialPadding: Rect
        ) {
            // Adding to the starting padding rather than the current one keeps repeated inset
            // passes from stacking. For example, an initial top of 16 plus a status bar of 24
            // gives 40 every time.
            val systemWindowInsetTop = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            insetView.updatePadding(top = initialPadding.top + systemWindowInsetTop)
        }
    }

    // Adds the bottom window inset to the scroll view's initial bottom margin.
    object ScrollViewInsetsListener : (View, WindowInsetsCompat, Rect, Rect) -> Unit {
        override fun invoke(
            insetView: View,
            windowInsets: WindowInsetsCompat,
            initialPadding: Rect,
            initialMargins: Rect
        ) {
            // Only the margins are used. initialPadding is ignored here.
            applyBottomMargin(insetView, windowInsets, initialMargins)
        }

        private fun applyBottomMargin(
            insetView: View,
            windowInsets: WindowInsetsCompat,
            initialMargins: Rect
        ) {
            // updateLayoutParams casts to MarginLayoutParams, so a parent whose layout params are
            // not of that type throws a ClassCastException. Combining systemBars and ime takes the
            // larger bottom of the two. With an initial margin of 8 and a navigation bar of 48,
            // the margin is 56, and opening a 320 keyboard makes it 328.
            insetView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMargins(
                    bottom = initialMargins.bottom +
                            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom
                )
            }
        }
    }

    /**
     * The fragment takes no arguments, so create only builds a bare instance.
     */
    companion object {
        fun create() = ProfileStep1Fragment()
    }
}
