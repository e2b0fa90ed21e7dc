/*
 * Runs a screen during the age-gate step of profile completion and feeds user input into the
 * shared complete-profile action stream. System back presses, toolbar navigation clicks and
 * contact-support taps all become CompleteProfileAction values on actionStream. States come back
 * through handleStateChanges: NavigateToGate restarts onboarding at the gate and closes this
 * screen, OpenBrowserToContactSupport opens the given URL, and any other state is ignored.
 */
package com.tornedex.btfe.onboarding.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.requirecontext.isNightModeEnabled
import com.tornedex.btfe.extensions.requirecontext.mapClicks
import com.tornedex.btfe.extensions.requirecontext.openUrlInBrowser
import com.tornedex.btfe.extensions.requirecontext.setLightSystemBars
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.onboarding.databinding.FragmentInvalidBdayBinding
import com.tornedex.btfe.onboarding.di.ActivityComponent
import com.tornedex.btfe.onboarding.processor.CompleteProfileAction
import com.tornedex.btfe.onboarding.processor.CompleteProfileState
import com.tornedex.btfe.onboarding.ui.base.BaseActivity
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

class InvalidBirthdateActivity :
    BaseActivity<FragmentInvalidBdayBinding, CompleteProfileState>() {

    override val containerId: Int = View.NO_ID

    override fun inflateViewBinding(): FragmentInvalidBdayBinding {
        return FragmentInvalidBdayBinding.inflate(layoutInflater)
    }

    override fun injectComponent(ac: ActivityComponent) {
        ac.inject(this)
    }

    override fun handleStateChanges(state: CompleteProfileState) {
        handleCompleteProfileState(state)
    }

    override fun onBackPressed() {
        // The system back press sends the same action that BackButtonMapper builds for the toolbar
        // button, so both back paths look identical to whatever reads actionStream.
        actionStream.accept(CompleteProfileAction.BackButtonPressed(currentStep = CompleteProfileActivity.Step.AGE_GATE))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLightSystemBars(!isNightModeEnabled())

        viewBinding.run {
            val backButtonTouched =
                toolbar.navigationClicks().map(BackButtonMapper)
            val contactSupportTapped =
                contactSupportButton.mapClicks(ContactSupportTouchedProvider)

            // The two click streams are merged before throttleClicks, so they share one throttled
            // stream rather than being throttled separately. The subscription is added to
            // subscriptions so it is tracked along with the screen's other subscriptions.
            Observable.merge(backButtonTouched, contactSupportTapped)
                .throttleClicks()
                .subscribe(actionStream::accept)
                .addTo(subscriptions)
        }
    }

    fun handleCompleteProfileState(state: CompleteProfileState) {
        when (state) {
            is CompleteProfileState.NavigateToGate -> {
                // With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing instance of the
                // target in the task are removed. The finish() that follows also closes this
                // screen, so it is not left behind the gate.
                val intent = OnboardingIntents.buildIntentWithDefaults().apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                finish()
            }
            is CompleteProfileState.OpenBrowserToContactSupport -> {
                openUrlInBrowser(state.contactUsUrl)
            }
            else -> {
                // Do nothing
            }
        }
    }

    companion object {

        /**
         * Builds a plain explicit intent with no extras, and this screen reads nothing from its
         * launch intent.
         */
        fun createIntent(launchContext: Context): Intent {
            return Intent(
                launchContext,
                InvalidBirthdateActivity::class.java
            )
        }
    }
}
