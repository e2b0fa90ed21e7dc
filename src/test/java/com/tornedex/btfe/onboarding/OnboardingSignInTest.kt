package com.tornedex.btfe.onboarding

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tornedex.btfe.onboarding.OnboardingGateTest.Companion.fragment
import com.tornedex.btfe.onboarding.OnboardingGateTest.Companion.gateFromSplash
import com.tornedex.btfe.onboarding.OnboardingGateTest.Companion.waitFor
import com.tornedex.btfe.onboarding.ui.activity.OnboardingActivity
import com.tornedex.btfe.onboarding.ui.activity.RequestPasswordResetActivity
import org.robolectric.Robolectric
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.ui.common.view.FormField
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Sign in with e-mail from the gate (gate -> e-mail -> "sign in" -> welcome back) against the
 * stand-in server: a wrong password shows the app's error, the right one goes on to the main
 * screen; and the password-reset request that the welcome-back screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingSignInTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun click(view: View) {
        // The screens drop taps that come within 300 ms of the previous one.
        Thread.sleep(350)
        view.performClick()
    }

    private fun welcomeBack(): OnboardingActivity {
        val activity = gateFromSplash()
        click(activity.fragment("SocialGateFragment")!!.requireView().findViewById<View>(R.id.emailButton)!!)
        waitFor("create account") { activity.fragment("CreateAccountFragment")?.view != null }
        click(activity.fragment("CreateAccountFragment")!!.requireView().findViewById<View>(R.id.signInButton)!!)
        waitFor("welcome back") { activity.fragment("WelcomeBackFragment")?.view != null }
        return activity
    }

    private fun signIn(activity: OnboardingActivity, email: String, password: String) {
        val view = activity.fragment("WelcomeBackFragment")!!.requireView()
        view.findViewById<FormField>(R.id.emailFormField)!!.fieldEditText.setText(email)
        view.findViewById<FormField>(R.id.passwordFormField)!!.fieldEditText.setText(password)
        click(view.findViewById<View>(R.id.submitButton)!!)
    }

    @Test
    fun wrongPasswordShowsTheErrorAndTheRightOneOpensTheMainScreen() {
        val activity = welcomeBack()
        val email = TestBackend.signIn().email

        signIn(activity, email, "wrong-password1")
        var dialog: Dialog? = null
        waitFor("the login error") { dialog = ShadowDialog.getLatestDialog(); dialog?.isShowing == true }
        assertTrue(texts(dialog!!.window!!.decorView).contains(activity.getString(R.string.welcome_back_no_account_title)))
        dialog!!.dismiss()

        signIn(activity, email, TestBackend.PASSWORD)
        val app = RuntimeEnvironment.getApplication()
        var next: android.content.Intent? = null
        waitFor("the main screen") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals("com.tornedex.btfe.home.ui.activity.MainUIActivity", next!!.component?.className)
    }

    @Test
    fun passwordResetRequestShowsTheSentSheet() {
        val activity = welcomeBack()
        val email = TestBackend.signIn().email
        click(activity.fragment("WelcomeBackFragment")!!.requireView().findViewById<View>(R.id.resetPasswordButton)!!)
        var intent: android.content.Intent? = null
        waitFor("the reset screen") { intent = shadowOf(activity).nextStartedActivity; intent != null }

        val reset = Robolectric.buildActivity(RequestPasswordResetActivity::class.java, intent).setup().get()
        reset.findViewById<FormField>(R.id.emailFormField)!!.fieldEditText.setText(email)
        click(reset.findViewById<View>(R.id.submitButton)!!)
        waitFor("the sent sheet") {
            reset.supportFragmentManager.findFragmentByTag("success_bottom_sheet")?.view != null
        }
    }
}
