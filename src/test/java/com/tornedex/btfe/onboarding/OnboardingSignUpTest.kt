package com.tornedex.btfe.onboarding

import android.content.Intent
import android.view.View
import com.tornedex.btfe.onboarding.OnboardingGateTest.Companion.fragment
import com.tornedex.btfe.onboarding.OnboardingGateTest.Companion.gateFromSplash
import com.tornedex.btfe.onboarding.OnboardingGateTest.Companion.waitFor
import com.tornedex.btfe.onboarding.ui.activity.CompleteProfileActivity
import com.tornedex.btfe.onboarding.ui.activity.TermsActivity
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.ui.common.view.FormField
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sign up with e-mail from the gate: the form, the e-mail check sheet, the server's validation of
 * the registration info on the stand-in server, then the terms, whose acceptance goes on to
 * completing the profile.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingSignUpTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    private fun click(view: View) {
        // The screens drop taps that come within 300 ms of the previous one.
        Thread.sleep(350)
        view.performClick()
    }

    @Test
    fun emailSignUpPassesValidationAndTheTermsLeadToTheProfile() {
        val activity = gateFromSplash()
        click(activity.fragment("SocialGateFragment")!!.requireView().findViewById<View>(R.id.emailButton)!!)
        waitFor("create account") { activity.fragment("CreateAccountFragment")?.view != null }
        val form = activity.fragment("CreateAccountFragment")!!.requireView()
        form.findViewById<FormField>(R.id.emailFormField)!!.fieldEditText.setText("new.${System.nanoTime()}@example.com")
        form.findViewById<FormField>(R.id.passwordFormField)!!.fieldEditText.setText(TestBackend.PASSWORD)
        form.findViewById<FormField>(R.id.confirmPasswordFormField)!!.fieldEditText.setText(TestBackend.PASSWORD)
        waitFor("the sign-up button") { form.findViewById<View>(R.id.submitButton)!!.isEnabled }
        click(form.findViewById<View>(R.id.submitButton)!!)

        waitFor("the e-mail check sheet") { activity.fragment("VerifyEmailSheet")?.view != null }
        click(activity.fragment("VerifyEmailSheet")!!.requireView().findViewById<View>(R.id.verifyEmailLooksGood)!!)
        var terms: Intent? = null
        waitFor("the terms") { terms = shadowOf(activity).nextStartedActivity; terms != null }
        assertEquals(TermsActivity::class.java.name, terms!!.component?.className)

        val termsActivity = Robolectric.buildActivity(TermsActivity::class.java, terms).setup().get()
        waitFor("the terms screen") { termsActivity.findViewById<View>(R.id.agreeButton) != null }
        click(termsActivity.findViewById<View>(R.id.agreeButton)!!)
        var next: Intent? = null
        waitFor("the profile") { next = shadowOf(termsActivity).nextStartedActivity; next != null }
        assertEquals(CompleteProfileActivity::class.java.name, next!!.component?.className)
    }
}
