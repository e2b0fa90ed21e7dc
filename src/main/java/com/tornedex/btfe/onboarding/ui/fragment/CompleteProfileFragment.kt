/*
 * Shows the onboarding step that asks the user to turn on notifications. onViewCreated fills the
 * body with bullet points and pads the app bar and scroll view for system bars and the keyboard.
 * It also merges the three button clicks into one throttled stream that feeds actionStream. In the
 * other direction, handleStateChanges reacts to ShowSignOutDialog by opening a confirm dialog
 * wired to the processor with SignOutConfirmed.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.tornedex.btfe.extensions.requirecontext.applyInsetListener
import com.tornedex.btfe.extensions.requirecontext.clicksOf
import com.tornedex.btfe.extensions.requirecontext.showDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.databinding.NotificationPermissionBinding
import com.tornedex.btfe.onboarding.di.OnboardingComponent
import com.tornedex.btfe.onboarding.processor.CompleteProfileAction
import com.tornedex.btfe.onboarding.processor.CompleteProfileProcessor
import com.tornedex.btfe.onboarding.processor.CompleteProfileState
import com.tornedex.btfe.onboarding.ui.base.BaseBindingFragment
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo

class CompleteProfileFragment : BaseBindingFragment<CompleteProfileState, CompleteProfileAction, CompleteProfileProcessor, NotificationPermissionBinding>() {

    companion object {
        fun newInstance() = CompleteProfileFragment()
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): NotificationPermissionBinding {
        return NotificationPermissionBinding.inflate(inflater, container, false)
    }

    override fun injectFragmentComponent(component: OnboardingComponent) {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNotificationBullets()
        setupInsetHandling()
        // The three sources are merged before throttleClicks, so whatever limiting it applies
        // covers them as one stream rather than each button on its own. The subscription goes into
        // subscriptions so it is disposed along with the others.
        Observable.mergeArray(
            viewBinding.askMeLaterButton.clicksOf(AskMeLaterAction),
            viewBinding.turnOnNotificationsButton.clicksOf(TurnOnNotificationsAction),
            viewBinding.toolbar.navigationClicks().map(CloseButtonMapper)
        )
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    override fun handleStateChanges(state: CompleteProfileState) {
        // Only ShowSignOutDialog has a visible effect here. Every other state is ignored by this
        // screen.
        when (state) {
            CompleteProfileState.ShowSignOutDialog -> showSignOutDialog()
            else -> Unit
        }
    }

    // Adds the window's top inset to the view's initial top padding
    private object TopInsetListener : Function4<View, WindowInsetsCompat, Rect, Rect, Unit> {
        /**
         * The inset is added to the padding captured at setup, not to the current padding, so
         * repeated inset passes don't pile up. For example, an initial top of 16 with an inset of
         * 24 gives 40 on every pass, not 64 on the second.
         */
        override operator fun invoke(
            v: View,
            insets: WindowInsetsCompat,
            initialPadding: Rect,
            initialMargin: Rect
        ) {
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.updatePadding(top = initialPadding.top + topInset)
        }
    }

    // Adds the window's bottom inset to the view's initial bottom margin
    private object BottomMarginInsetListener : Function4<View, WindowInsetsCompat, Rect, Rect, Unit> {
        override operator fun invoke(
            v: View,
            insets: WindowInsetsCompat,
            initialPadding: Rect,
            initialMargin: Rect
        ) {
            // The cast throws ClassCastException if the parent gives the view layout params
            // without margins.
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            // Asking for system bars and IME together returns the larger bottom value of the two.
            // This lifts the scroll view above the keyboard when it shows and above the navigation
            // bar otherwise.
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                initialMargin.bottom + bottomInset.bottom
            )
            // Reassigning layoutParams requests a new layout, so the changed margin is applied.
            v.layoutParams = layoutParams
        }
    }

    private fun setupInsetHandling() {
        viewBinding.appBarLayout.applyInsetListener(TopInsetListener)
        viewBinding.scrollView.applyInsetListener(BottomMarginInsetListener)
    }

    /**
     * Each bullet is a SpannableString with a BulletSpan over its whole text; 48 is the gap
     * between the bullet and the text. BulletSpan is a paragraph style, so the first two strings
     * end in a newline to put each bullet in its own paragraph. The last one needs none.
     */
    fun setNotificationBullets() {
        val bullet1: CharSequence = "${getText(R.string.prof_step3_turn_on_notifications_body_2_bullet_1)}\n"
            .let {
                SpannableString(it).apply {
                    setSpan(BulletSpan(48), 0, it.length, 0)
                }
            }
        val bullet2: CharSequence = "${getText(R.string.prof_step3_turn_on_notifications_body_2_bullet_2)}\n"
            .let {
                SpannableString(it).apply {
                    setSpan(BulletSpan(48), 0, it.length, 0)
                }
            }

        val bullet3: CharSequence = getText(R.string.prof_step3_turn_on_notifications_body_2_bullet_3)
            .let {
                SpannableString(it).apply {
                    setSpan(BulletSpan(48), 0, it.length, 0)
                }
            }

        // TextUtils.concat keeps the spans of each part, whereas joining as plain strings would
        // drop the bullets.
        viewBinding.body2.text = TextUtils.concat(bullet1, bullet2, bullet3)
    }

    fun showSignOutDialog() {
        val title = getString(R.string.sign_out)
        val message = getString(R.string.prof_step3_sign_out_message)
        // Wrapping the title and message in CustomError lets the shared showDialog helper display
        // them.
        val error = SubmissionError.CustomError(title, message)
        // The processor, the SignOutConfirmed action and the OK and Cancel labels are all handed
        // to showDialog, which decides when the action is sent.
        showDialog(
            processor,
            CompleteProfileAction.SignOutConfirmed,
            error,
            R.string.ok_button,
            R.string.cancel_button
        )
    }

    /**
     * These single-instance objects are passed to clicksOf, which uses them to produce the action
     * for each click.
     */
    private object AskMeLaterAction : () -> CompleteProfileAction.AskMeLaterButtonPressed {
        override fun invoke() = CompleteProfileAction.AskMeLaterButtonPressed
    }

    private object TurnOnNotificationsAction : () -> CompleteProfileAction.TurnOnNotificationsButtonPressed {
        override fun invoke() = CompleteProfileAction.TurnOnNotificationsButtonPressed
    }

    /**
     * navigationClicks emits Unit, which is ignored. Every toolbar navigation tap becomes
     * CloseButtonPressed.
     */
    private object CloseButtonMapper : Function<Unit, CompleteProfileAction> {
        override fun apply(t: Unit): CompleteProfileAction = CompleteProfileAction.CloseButtonPressed
    }
}
