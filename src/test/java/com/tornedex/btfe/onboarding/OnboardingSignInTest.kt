/*
 * Drives the onboarding sign-in screens under Robolectric against TestBackend, which the companion
 * starts once before the class and stops after it. Each test opens the gate through gateFromSplash
 * and taps through fragments looked up by tag. It then polls with waitFor until the next fragment,
 * dialog or started intent appears, because server calls and delayed taps finish asynchronously.
 * Password sign-in, Facebook and Google sign-in, an offline terms agreement and the password-reset
 * request are covered. The social tests check what reaches the sign-up form or the server.
 */
package com.tornedex.btfe.onboarding

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.DialogFragment
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.network.request.CreateAccountRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.onboarding.OnboardingGateTest.Companion.fragment
import com.tornedex.btfe.onboarding.OnboardingGateTest.Companion.gateFromSplash
import com.tornedex.btfe.onboarding.OnboardingGateTest.Companion.waitFor
import com.tornedex.btfe.onboarding.ui.activity.OnboardingActivity
import com.tornedex.btfe.onboarding.ui.activity.RequestPasswordResetActivity
import com.tornedex.btfe.onboarding.ui.activity.TermsActivity
import com.tornedex.btfe.service.repository.SignUpForm
import com.tornedex.btfe.testing.ScreenDump
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.ui.common.view.FormField
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

/**
 * Sign in with e-mail from the gate (gate -> e-mail -> "sign in" -> welcome back) against the
 * stand-in server: a wrong password shows the app's error, the right one goes on to the main
 * screen; and the password-reset request that the welcome-back screen opens. Facebook and Google
 * sign-in from the gate: the app takes the service's token on to `login` on the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingSignInTest {
    /**
     * One server serves every test in the class, so the tests that need a new address or token
     * make one with System.nanoTime so runs on that server do not collide.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    /**
     * Collects the text of every TextView under view, depth first, so a dialog's strings can be
     * searched without knowing its layout ids; views of other kinds add nothing.
     */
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

    /**
     * Gate, then the e-mail button, then the create-account form, then its sign-in button. Each
     * step waits until the fragment has a view, since requireView would throw before then.
     */
    private fun welcomeBack(): OnboardingActivity {
        val activity = gateFromSplash()
        click(activity.fragment("SocialGateFragment")!!.requireView().findViewById<View>(R.id.emailButton)!!)
        waitFor("create account") { activity.fragment("CreateAccountFragment")?.view != null }
        click(activity.fragment("CreateAccountFragment")!!.requireView().findViewById<View>(R.id.signInButton)!!)
        waitFor("welcome back") { activity.fragment("WelcomeBackFragment")?.view != null }
        return activity
    }

    /**
     * Sets the text of each FormField's EditText and submits. The outcome, a dialog or a started
     * activity, is left for the caller to wait for.
     */
    private fun signIn(activity: OnboardingActivity, email: String, password: String) {
        val view = activity.fragment("WelcomeBackFragment")!!.requireView()
        view.findViewById<FormField>(R.id.emailFormField)!!.fieldEditText.setText(email)
        view.findViewById<FormField>(R.id.passwordFormField)!!.fieldEditText.setText(password)
        click(view.findViewById<View>(R.id.submitButton)!!)
    }

    @Test
    fun wrongPasswordShowsTheErrorAndTheRightOneOpensTheMainScreen() {
        val activity = welcomeBack()
        // The e-mail from TestBackend.signIn() is used for both attempts, first with a wrong
        // password and then with TestBackend.PASSWORD.
        val email = TestBackend.signIn().email

        signIn(activity, email, "wrong-password1")
        var dialog: Dialog? = null
        // The dialog is fetched inside the loop because it appears only after the login request
        // fails; the latest dialog is the one checked.
        waitFor("the login error") { dialog = ShadowDialog.getLatestDialog(); dialog?.isShowing == true }
        ScreenDump.dump(dialog!!, "SignInError")
        // The wrong password is reported with the no-account title string, so the check searches
        // the dialog's whole view tree for that text.
        assertTrue(texts(dialog!!.window!!.decorView).contains(activity.getString(R.string.welcome_back_no_account_title)))
        // Dismissed before retrying, so the second attempt starts from the plain form.
        dialog!!.dismiss()

        signIn(activity, email, TestBackend.PASSWORD)
        val app = RuntimeEnvironment.getApplication()
        var next: android.content.Intent? = null
        // Polls the application's started intents until the successful login launches an activity.
        waitFor("the main screen") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals("com.tornedex.btfe.home.ui.activity.MainUIActivity", next!!.component?.className)
    }

    @Test
    fun facebookSignInOfANewAccountTakesItsProfileOnToTheTerms() {
        // The Facebook account signed in on the device (the sign-in stand-in's setting).
        val email = "fb.${System.nanoTime()}@example.com"
        // The property holds "email,first,last". It is cleared in finally so that later tests in
        // the same JVM do not sign in as this account.
        System.setProperty(LoginManager.ACCOUNT_PROPERTY, "$email,Sam,Fox")
        try {
            val activity = gateFromSplash()
            click(activity.fragment("SocialGateFragment")!!.requireView().findViewById<View>(R.id.facebookButton)!!)
            // The server knows no account for the token, so the app signs up with the Facebook profile.
            var terms: android.content.Intent? = null
            // This intent is started by the activity itself, so the activity's shadow is polled.
            waitFor("the terms") { terms = shadowOf(activity).nextStartedActivity; terms != null }
            assertEquals(TermsActivity::class.java.name, terms!!.component?.className)
            // The sign-up form is read from the app component's repository service, where the
            // Facebook step stored the profile.
            val form = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent.repositoryService.signUpForm
            assertEquals(listOf(email, "Sam", "Fox"), listOf(form.email, form.firstName, form.lastName))
            // Only the token's presence is checked, not its value.
            assertTrue(form.facebookAccessToken != null)
        } finally {
            System.clearProperty(LoginManager.ACCOUNT_PROPERTY)
        }
    }

    @Test
    fun googleSignInTakesTheIdTokenToLoginAndOpensTheMainScreen() {
        val activity = gateFromSplash()
        // An account made earlier with Google: the server knows it by its ID token.
        val idToken = "google-id-${System.nanoTime()}"
        val api = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent.boxTopsApiService
        // The account needs a school from the server; any response other than Success fails the
        // cast and the test.
        val school = (api.getSchool(TestBackend.SCHOOL_ID.toString()).blockingGet() as NetworkResponse.Success).body
        // The birthday is thirty years before now, well clear of the age check that the sign-up
        // test shows refusing a ten-year-old.
        val form = SignUpForm(
            email = "kim.${System.nanoTime()}@example.com", googleAccessToken = idToken, selectedSchool = school,
            firstName = "Kim", lastName = "Ray", birthday = Calendar.getInstance().apply { add(Calendar.YEAR, -30) }.time,
            zipCode = "55401", didAcceptTermsAndConditions = true,
        )
        // The account is created through the API before the tap, so the Google login finds an
        // existing account and goes to the main screen rather than the terms.
        assertTrue(api.createAccount(CreateAccountRequest.createRequest(form, null)).blockingGet() is NetworkResponse.Success)

        click(activity.fragment("SocialGateFragment")!!.requireView().findViewById<View>(R.id.googleButton)!!)
        // The host's part: Google's sign-in screen (play-services-auth's hub, which needs Google Play
        // services) returns the signed-in account to the gate, as the library's result intent.
        var signIn: android.content.Intent? = null
        waitFor("Google's sign-in screen") { signIn = shadowOf(activity).nextStartedActivity; signIn != null }
        // The app starts the library's sign-in hub. Robolectric does not run it, so the test
        // supplies the hub's answer below.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn!!.component?.className)
        // The JSON carries the same token and e-mail as the account created above. expirationTime
        // is in seconds, one hour ahead (milliseconds / 1000 + 3600).
        val account = GoogleSignInAccount.zab(
            JSONObject()
                .put("id", "g-1").put("tokenId", idToken).put("email", form.email)
                .put("givenName", "Kim").put("familyName", "Ray")
                .put("expirationTime", (System.currentTimeMillis() / 1000 + 3600).toString())
                .put("obfuscatedIdentifier", "g-1").put("grantedScopes", JSONArray().put("email"))
                .toString(),
        )
        // These two extras are the signed-in account and its status, as the library's result
        // intent carries them back to the gate.
        val result = android.content.Intent()
            .putExtra("googleSignInAccount", account)
            .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        // Delivers the result as if the hub had finished with RESULT_OK, which sets off the gate's
        // result handling and the login call.
        shadowOf(activity).receiveResult(signIn, android.app.Activity.RESULT_OK, result)

        var next: android.content.Intent? = null
        waitFor("the main screen") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        assertEquals("com.tornedex.btfe.home.ui.activity.MainUIActivity", next!!.component?.className)
    }

    @Test
    fun okOnTheErrorOfAnOfflineAgreeToUpdatedTermsClosesIt() {
        // Signs in first, so the terms screen opens with a logged-in session.
        TestBackend.signIn()
        val intent = TermsActivity.createIntent(RuntimeEnvironment.getApplication(), TermsActivity.AcceptDestination.HOME)
        val terms = Robolectric.buildActivity(TermsActivity::class.java, intent).setup().get()
        waitFor("the terms screen") { terms.findViewById<View>(R.id.agreeButton) != null }
        // The device goes offline before the user agrees.
        TestBackend.stop()
        // The server is restarted in finally so that the class's other tests, and the AfterClass
        // stop, still find it running.
        try {
            click(terms.findViewById<View>(R.id.agreeButton)!!)
            var dialog: Dialog? = null
            waitFor("the network error") { dialog = ShadowDialog.getLatestDialog(); dialog?.isShowing == true }
            // okButton comes from the com.tornedex.btfe R class, not this package's R.
            click(dialog!!.findViewById<View>(com.tornedex.btfe.R.id.okButton)!!)
            // Passes only once the tap has closed the dialog; if the error stays up, the loop
            // times out.
            waitFor("the error closed") { !dialog!!.isShowing }
        } finally {
            TestBackend.start()
        }
    }

    @Test
    // A phone-sized screen: the sheet opens at its peek height, which Robolectric's small default screen cuts short.
    @Config(qualifiers = "w360dp-h740dp")
    fun passwordResetRequestShowsTheSentSheet() {
        val activity = welcomeBack()
        val email = TestBackend.signIn().email
        click(activity.fragment("WelcomeBackFragment")!!.requireView().findViewById<View>(R.id.resetPasswordButton)!!)
        var intent: android.content.Intent? = null
        waitFor("the reset screen") { intent = shadowOf(activity).nextStartedActivity; intent != null }

        // The reset activity is built from the intent the welcome-back screen started, since
        // Robolectric does not launch it by itself.
        val reset = Robolectric.buildActivity(RequestPasswordResetActivity::class.java, intent).setup().get()
        // An address the server doesn't know: the screen says so (the server answers 404).
        reset.findViewById<FormField>(R.id.emailFormField)!!.fieldEditText.setText("nobody.${System.nanoTime()}@example.com")
        click(reset.findViewById<View>(R.id.submitButton)!!)
        // A 404 for the unknown address shows notFoundLabel instead of the sheet; the same screen
        // is then reused with the known e-mail.
        waitFor("the not-found answer") { reset.findViewById<View>(R.id.notFoundLabel)!!.visibility == View.VISIBLE }
        reset.findViewById<FormField>(R.id.emailFormField)!!.fieldEditText.setText(email)
        click(reset.findViewById<View>(R.id.submitButton)!!)
        waitFor("the sent sheet") {
            reset.supportFragmentManager.findFragmentByTag("success_bottom_sheet")?.view != null
        }
        // A resend turns the sheet's button into its green success label, which reads on the button.
        val sheet = reset.supportFragmentManager.findFragmentByTag("success_bottom_sheet") as DialogFragment
        // requireViewById throws if the label is missing. The tap goes to the label's parent,
        // which is the button itself.
        val label = sheet.requireView().requireViewById<TextView>(com.tornedex.btfe.R.id.buttonLabel)
        click(label.parent as View)
        // The resend has finished once the label reads the resend-result string.
        waitFor("the resent label") { label.text.toString() == reset.getString(R.string.reset_pw_resend_email_result) }
        // Runs two seconds of queued main-looper work so that the dump shows the settled sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ScreenDump.dump(sheet.dialog!!, "PasswordResetResent")
        // The button background is drawn into an 8×8 bitmap and its centre pixel sampled. A
        // contrast ratio of at least 3.0 against the label's current colour is required.
        assertTrue(ColorUtils.calculateContrast(label.currentTextColor, (label.parent as View).background.toBitmap(8, 8).getPixel(4, 4)) >= 3.0)
    }
}
