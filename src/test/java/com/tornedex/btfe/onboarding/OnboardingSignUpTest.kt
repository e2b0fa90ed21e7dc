package com.tornedex.btfe.onboarding

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sign up with e-mail from the gate: the form, the e-mail check sheet, the server's validation of
 * the registration info on the stand-in server, the terms, then completing the profile (school
 * search, the profile form, the notification primer), which creates the account and opens the main
 * screen.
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

    private fun type(root: View, id: Int, text: String) =
        root.findViewById<FormField>(id)!!.fieldEditText.setText(text)

    @Test
    fun emailSignUpThroughTermsAndProfileOpensTheMainScreen() {
        val activity = gateFromSplash()
        click(activity.fragment("SocialGateFragment")!!.requireView().findViewById<View>(R.id.emailButton)!!)
        waitFor("create account") { activity.fragment("CreateAccountFragment")?.view != null }
        val form = activity.fragment("CreateAccountFragment")!!.requireView()
        type(form, R.id.emailFormField, "new.${System.nanoTime()}@example.com")
        type(form, R.id.passwordFormField, TestBackend.PASSWORD)
        type(form, R.id.confirmPasswordFormField, TestBackend.PASSWORD)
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

        // Step 1: find the school through the school search.
        val profile = Robolectric.buildActivity(CompleteProfileActivity::class.java, next).setup().get()
        waitFor("step 1") { profile.findViewById<View>(R.id.findASchoolButton) != null }
        click(profile.findViewById<View>(R.id.findASchoolButton)!!)
        waitFor("the school search") { profile.findViewById<View>(R.id.searchTextField) != null }
        val search = profile.findViewById<EditText>(R.id.searchTextField)!!
        search.setText("Lakeside")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = profile.findViewById<RecyclerView>(R.id.resultsRecyclerView)!!
        waitFor("the search results") { (results.adapter?.itemCount ?: 0) > 0 }
        click(profile.findViewById<View>(R.id.selectSchoolButton)!!)

        // Step 2: the profile form, which creates the account.
        waitFor("step 2") { profile.fragment("ProfileStep2Fragment")?.view != null }
        val step2 = profile.fragment("ProfileStep2Fragment")!!.requireView()
        type(step2, R.id.firstName, "Pat")
        type(step2, R.id.lastName, "Lee")
        type(step2, R.id.birthday, "01/15/1990")
        type(step2, R.id.zipcode, "55401")
        click(step2.findViewById<View>(R.id.advanceFlowButton)!!)

        // Step 3: the notification primer; "ask me later" opens the main screen.
        waitFor("step 3") { profile.fragment("NotificationPermissionFragment")?.view != null }
        click(profile.fragment("NotificationPermissionFragment")!!.requireView().findViewById<View>(R.id.askMeLaterButton)!!)
        var main: Intent? = null
        waitFor("the main screen") { main = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; main != null }
        assertEquals("com.tornedex.btfe.home.ui.activity.MainUIActivity", main!!.component?.className)
    }
}
