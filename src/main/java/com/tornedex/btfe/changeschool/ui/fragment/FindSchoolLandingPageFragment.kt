/*
 * Shows a landing screen with two ways to start a school search and a "learn more" link, plus back
 * handling. Every user input becomes an action pushed into actionStream: the toolbar navigation,
 * both buttons and the clickable span through one merged subscription, and the system back press
 * through a dispatcher callback. Results return as states in handleStateChanges, which opens a
 * URL, adds the search fragment or closes the activity. Inset handlers pad the app bar for the
 * system bars and lift the scroll view above the system bars or the keyboard.
 */
package com.tornedex.btfe.changeschool.ui.fragment

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.view.WindowInsetsCompat
import com.tornedex.btfe.R
import com.tornedex.btfe.changeschool.databinding.FragmentFindSchoolLandingPageBinding
import com.tornedex.btfe.changeschool.di.SchoolSearchComponent
import com.tornedex.btfe.changeschool.processor.FindSchoolLandingPageAction
import com.tornedex.btfe.changeschool.processor.FindSchoolLandingPageProcessor
import com.tornedex.btfe.changeschool.processor.FindSchoolLandingPageState
import com.tornedex.btfe.changeschool.ui.base.BaseInjectedFragment
import com.tornedex.btfe.extensions.createClickableText
import com.tornedex.btfe.extensions.requirecontext.mapClicks
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.setActivityTransitionsEnabled
import com.tornedex.btfe.extensions.requirecontext.setInsetsHandler
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.SchoolSearchNavigation
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

class FindSchoolLandingPageFragment :
    BaseInjectedFragment<FindSchoolLandingPageState, FindSchoolLandingPageAction, FindSchoolLandingPageProcessor, FragmentFindSchoolLandingPageBinding>() {

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFindSchoolLandingPageBinding.inflate(inflater, container, false)

    override fun resolveDependencies(fc: SchoolSearchComponent) {
        fc.injectFragment(this)
    }

    companion object {
        fun newInstance() = FindSchoolLandingPageFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These views are looked up by id rather than through the binding, and the !! makes a
        // missing id crash at view creation instead of failing silently later.
        viewBinding.root.findViewById<View>(R.id.signOutContainer)!!.visibility = View.GONE
        viewBinding.root.findViewById<View>(R.id.container)!!.visibility = View.VISIBLE
        viewBinding.root.findViewById<TextView>(R.id.body)!!
            .text = getString(com.tornedex.btfe.changeschool.R.string.change_school_body)

        setupInsetHandling()

        // One instance serves two purposes: createClickableText builds the click stream from it,
        // and the same object becomes the subtitle's text below, so the clickable part that is
        // shown is the one being observed.
        val title1SubtitleSpannable =
            SpannableString(getString(R.string.choose_school_find_title_one_school_subtitle))

        // The callback is tied to viewLifecycleOwner, so it is removed with the view. A back press
        // does not finish the activity here; it becomes BackButtonTouched, and closing only
        // happens once a NavigateBack state arrives.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            actionStream.accept(FindSchoolLandingPageAction.BackButtonTouched)
        }

        // All four sources feed the same actionStream. The subscription is added to subscriptions
        // so that it can be disposed together with the fragment's other subscriptions.
        Observable.merge(
            viewBinding.toolbar
                .navigationClicks()
                .map(BackButtonTouchedMapper::toBackButtonAction),
            viewBinding.root.findViewById<View>(R.id.findASchoolButton)!!
                .mapClicks(FindSchoolButtonSupplier),
            viewBinding.root.findViewById<View>(R.id.findATitleOneSchoolButton)!!
                .mapClicks(FindTitle1SchoolButtonSupplier),
            title1SubtitleSpannable
                .createClickableText(
                    requireContext(),
                    getString(R.string.choose_school_title_one_learn_more),
                    requireContext().getColor(R.color.text_interaction_blue)
                )
                .map(Title1LearnMoreMapper::toTitle1LearnMoreAction)
        ).subscribe(actionStream).addTo(subscriptions)

        // Without LinkMovementMethod, taps on the clickable text inside this TextView would not
        // reach it.
        viewBinding.root.findViewById<TextView>(R.id.findATitleOneSchoolSubtitle)!!.movementMethod =
            LinkMovementMethod.getInstance()
        viewBinding.root.findViewById<TextView>(R.id.findATitleOneSchoolSubtitle)!!
            .setText(title1SubtitleSpannable, TextView.BufferType.SPANNABLE)
    }

    private fun setupInsetHandling() {
        viewBinding.appBarLayout.setInsetsHandler(AppBarInsetsHandler::applyTopInset)
        viewBinding.scrollView.setInsetsHandler(ScrollViewInsetsHandler::applyBottomInset)
    }

    /**
     * The when covers each state the fragment reacts to; adding a new state here means adding a
     * new branch.
     */
    override fun handleStateChanges(state: FindSchoolLandingPageState) {
        when (state) {
            FindSchoolLandingPageState.LaunchTitle1Information -> launchTitle1Information()
            is FindSchoolLandingPageState.NavigateToSchoolSearch -> navigateToSchoolSearch(state)
            FindSchoolLandingPageState.NavigateBack -> navigateBack()
        }
    }

    private fun navigateBack() {
        // The activity reports a cancelled result, finishes after its transition, and then gets a
        // slide-out-to-bottom close animation in place of the default one.
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().supportFinishAfterTransition()
        requireActivity().setActivityTransitionsEnabled(false)

        // The check is strictly greater than TIRAMISU, so the newer overrideActivityTransition is
        // used only from the release after it. Older versions take the deprecated call, where 0
        // means no enter animation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            requireActivity().overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                R.anim.do_nothing,
                R.anim.slide_out_to_bottom
            )
        } else {
            @Suppress("DEPRECATION")
            requireActivity().overridePendingTransition(
                0,
                R.anim.slide_out_to_bottom
            )
        }
    }

    fun launchTitle1Information() {
        openUrl(getString(R.string.title_one_information_url))
    }

    fun navigateToSchoolSearch(state: FindSchoolLandingPageState.NavigateToSchoolSearch) {
        // The search fragment is built through SchoolSearchNavigation's factory extension, with
        // filterToTitle1 taken from the state and UPDATE_USER_PROFILE mode. It is added under the
        // tag "SchoolSearchFragment" with a fade.
        navigationManager.addFragment(
            with(SchoolSearchNavigation) {
                parentFragmentManager.fragmentFactory.newFragment(
                    state.filterToTitle1,
                    false,
                    SchoolSearchNavigation.SchoolSearchMode.UPDATE_USER_PROFILE
                )
            },
            "SchoolSearchFragment",
            FragmentNavigator.fade
        )
    }

    /**
     * Named objects are used as method references; each ignores the Unit that a click emits and
     * returns a fixed action.
     */
    object BackButtonTouchedMapper {
        fun toBackButtonAction(
            @Suppress("UNUSED_PARAMETER")
            unit: Unit
        ) =
            FindSchoolLandingPageAction.BackButtonTouched
    }

    object Title1LearnMoreMapper {
        fun toTitle1LearnMoreAction(
            @Suppress("UNUSED_PARAMETER")
            unit: Unit
        ) =
            FindSchoolLandingPageAction.Title1LearnMoreTouched
    }

    /**
     * These are passed to mapClicks, which calls them for each click to get the action to emit.
     */
    object FindSchoolButtonSupplier : () -> FindSchoolLandingPageAction {
        override fun invoke() = FindSchoolLandingPageAction.FindSchoolButtonTouched
    }

    object FindTitle1SchoolButtonSupplier : () -> FindSchoolLandingPageAction {
        override fun invoke() = FindSchoolLandingPageAction.FindTitle1SchoolButtonTouched
    }

    object AppBarInsetsHandler {
        fun applyTopInset(
            view: View,
            windowInsets: WindowInsetsCompat,
            initialPadding: Rect,
            @Suppress("UNUSED_PARAMETER")
            initialMargins: Rect
        ) {
            // The top padding is rebuilt from initialPadding, so repeated inset passes do not add
            // up. For example, an initial top of 8 plus a status bar of 24 gives 32. The other
            // sides keep their current values.
            view.setPadding(
                view.paddingLeft,
                initialPadding.top + windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                view.paddingRight,
                view.paddingBottom
            )
        }
    }

    object ScrollViewInsetsHandler {
        fun applyBottomInset(
            view: View,
            windowInsets: WindowInsetsCompat,
            @Suppress("UNUSED_PARAMETER")
            initialPadding: Rect,
            initialMargins: Rect
        ) {
            (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // getInsets over the combined types returns their union, so the bottom is the
                // larger of the navigation bar and the keyboard. For example, with an initial
                // margin of 0, a navigation bar of 48 and a keyboard of 300, the margin is 300.
                setMargins(
                    leftMargin,
                    topMargin,
                    rightMargin,
                    initialMargins.bottom + windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom
                )
                // The layout params are assigned back so the changed margin triggers a new layout.
                view.layoutParams = this
            }
        }
    }
}
