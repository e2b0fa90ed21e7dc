/*
 * Walks the e-mail sign-up flow under Robolectric: gate, sign-up form, e-mail check sheet, terms
 * and school search. It then takes either the profile form or, with FeatureFlag.SplitProfile on,
 * the Compose steps, ending at the main screen or the age gate. submitSignUp, schoolChosen and
 * profileStep2 build on one another, each leaving or returning the screen the next step drives.
 * Each later activity is built by the test from the intent its shadow records. The Compose steps
 * are reached through semantics nodes, found by fragment tag in stepNodes and driven by
 * composeStep. TestBackend is started once per class, and its Compose dispatchers are renewed
 * before and stopped after each test.
 */
package com.tornedex.btfe.onboarding

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Checkable
import android.widget.EditText
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.onboarding.OnboardingGateTest.Companion.fragment
import com.tornedex.btfe.onboarding.OnboardingGateTest.Companion.gateFromSplash
import com.tornedex.btfe.onboarding.OnboardingGateTest.Companion.waitFor
import com.tornedex.btfe.onboarding.ui.activity.CompleteProfileActivity
import com.tornedex.btfe.onboarding.ui.activity.OnboardingActivity
import com.tornedex.btfe.onboarding.ui.activity.TermsActivity
import com.tornedex.btfe.testing.ScreenDump
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.ui.common.view.FormField
import com.tornedex.btfe.utility.FeatureFlag
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.tornedex.btfe.onboarding.ui.activity.InvalidBirthdateActivity
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale

/**
 * Sign up with e-mail from the gate: the form, the e-mail check sheet, the server's validation of
 * the registration info on the stand-in server, the terms, then completing the profile (school
 * search, the profile form, the notification primer), which creates the account and opens the main
 * screen; with the split-profile flag on, the Compose steps (name, referral, birthday, ZIP) take the
 * place of the profile form.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingSignUpTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    @Before
    fun renewComposeDispatchers() = TestBackend.renewComposeDispatchers()

    @After
    fun stopComposeDispatchers() = TestBackend.stopComposeDispatchers()

    private fun click(view: View) {
        // The screens drop taps that come within 300 ms of the previous one.
        Thread.sleep(350)
        view.performClick()
    }

    /**
     * Fills a form field through the EditText inside its FormField; the !! fails at once if root
     * has no view with that id.
     */
    private fun type(root: View, id: Int, text: String) =
        root.findViewById<FormField>(id)!!.fieldEditText.setText(text)

    /** Gate -> e-mail sign-up form with a new address, submitted and confirmed on the e-mail check sheet. */
    private fun submitSignUp(activity: OnboardingActivity) {
        click(activity.fragment("SocialGateFragment")!!.requireView().findViewById<View>(R.id.emailButton)!!)
        waitFor("create account") { activity.fragment("CreateAccountFragment")?.view != null }
        val form = activity.fragment("CreateAccountFragment")!!.requireView()
        // nanoTime keeps the address new on every run, so the server always sees an unregistered
        // e-mail.
        type(form, R.id.emailFormField, "new.${System.nanoTime()}@example.com")
        type(form, R.id.passwordFormField, TestBackend.PASSWORD)
        type(form, R.id.confirmPasswordFormField, TestBackend.PASSWORD)
        // The button enables only after the form is valid, so waiting for it shows that all three
        // fields were accepted.
        waitFor("the sign-up button") { form.findViewById<View>(R.id.submitButton)!!.isEnabled }
        ScreenDump.dump(activity, "SignUpForm")
        click(form.findViewById<View>(R.id.submitButton)!!)
        waitFor("the e-mail check sheet") { activity.fragment("VerifyEmailSheet")?.view != null }
        click(activity.fragment("VerifyEmailSheet")!!.requireView().findViewById<View>(R.id.verifyEmailLooksGood)!!)
    }

    /** The sign-up from the gate through the e-mail check and the terms to the profile's school choice. */
    private fun schoolChosen(activity: OnboardingActivity = gateFromSplash()): CompleteProfileActivity {
        submitSignUp(activity)
        var terms: Intent? = null
        // Agreeing to the sign-up leads to the terms, which the gate activity starts.
        waitFor("the terms") { terms = shadowOf(activity).nextStartedActivity; terms != null }
        assertEquals(TermsActivity::class.java.name, terms!!.component?.className)

        // The terms activity is built from its intent and agreed to, which should start
        // CompleteProfileActivity.
        val termsActivity = Robolectric.buildActivity(TermsActivity::class.java, terms).setup().get()
        waitFor("the terms screen") { termsActivity.findViewById<View>(R.id.agreeButton) != null }
        click(termsActivity.findViewById<View>(R.id.agreeButton)!!)
        var next: Intent? = null
        waitFor("the profile") { next = shadowOf(termsActivity).nextStartedActivity; next != null }
        assertEquals(CompleteProfileActivity::class.java.name, next!!.component?.className)

        // Step 1: find the school through the school search.
        val profile = Robolectric.buildActivity(CompleteProfileActivity::class.java, next).setup().get()
        waitFor("step 1") { profile.findViewById<View>(R.id.findASchoolButton) != null }
        ScreenDump.dump(profile, "ProfileStep1")
        click(profile.findViewById<View>(R.id.findASchoolButton)!!)
        waitFor("the school search") { profile.findViewById<View>(R.id.searchTextField) != null }
        val search = profile.findViewById<EditText>(R.id.searchTextField)!!
        search.setText("Minneapolis")
        // Fires the IME search action, as the keyboard's search key would, which runs the query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = profile.findViewById<RecyclerView>(R.id.resultsRecyclerView)!!
        // Lincoln Elementary, then Washington Middle School: the user picks the second.
        waitFor("the search results") { results.findViewHolderForAdapterPosition(1)?.itemView?.isShown == true }
        click(results.findViewHolderForAdapterPosition(1)!!.itemView)
        // The tapped row turns checked. Waiting for that confirms the selection before
        // selectSchoolButton is pressed.
        waitFor("the second school picked") { (results.findViewHolderForAdapterPosition(1)?.itemView as? Checkable)?.isChecked == true }
        ScreenDump.dump(profile, "SignUpSchoolSearch")
        click(profile.findViewById<View>(R.id.selectSchoolButton)!!)
        return profile
    }

    /**
     * Returns the same profile activity that schoolChosen built, once its step-2 fragment has a
     * view.
     */
    private fun profileStep2(): CompleteProfileActivity = schoolChosen().also { profile ->
        waitFor("step 2") { profile.fragment("ProfileStep2Fragment")?.view != null }
    }

    /**
     * birthday is typed as MM/dd/yyyy text, the format the under-age test builds with
     * SimpleDateFormat.
     */
    private fun submitProfile(profile: CompleteProfileActivity, birthday: String) {
        val step2 = profile.fragment("ProfileStep2Fragment")!!.requireView()
        type(step2, R.id.firstName, "Pat")
        type(step2, R.id.lastName, "Lee")
        type(step2, R.id.birthday, birthday)
        type(step2, R.id.zipcode, "55401")
        click(step2.findViewById<View>(R.id.advanceFlowButton)!!)
    }

    @Test
    fun emailSignUpThroughTermsAndProfileOpensTheMainScreen() {
        // Step 2: the profile form, which creates the account.
        val profile = profileStep2()
        submitProfile(profile, "01/15/1990")

        // Step 3: the notification primer; "ask me later" opens the main screen.
        waitFor("step 3") { profile.fragment("NotificationPermissionFragment")?.view != null }
        click(profile.fragment("NotificationPermissionFragment")!!.requireView().findViewById<View>(R.id.askMeLaterButton)!!)
        var main: Intent? = null
        waitFor("the main screen") { main = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; main != null }
        assertEquals("com.tornedex.btfe.home.ui.activity.MainUIActivity", main!!.component?.className)
        val api = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent.boxTopsApiService
        // Reads the created user back through the API to check the school saved with the account.
        assertEquals(1002, (api.getUser().blockingGet() as NetworkResponse.Success).body.currentSchool.id)
    }

    @Test
    fun anUnderAgeBirthdayEndsAtTheAgeGateAndALaterSignUpGoesStraightThere() {
        val profile = profileStep2()
        // Ten years before today, formatted in the US locale so that the digits and slashes match
        // the field's MM/dd/yyyy form.
        val underAge = Calendar.getInstance().apply { add(Calendar.YEAR, -10) }
        submitProfile(profile, SimpleDateFormat("MM/dd/yyyy", Locale.US).format(underAge.time))
        // The server's minimum-age rule: the app asks to confirm the birthday, then opens the age gate.
        var dialog: Dialog? = null
        waitFor("the birthday warning") { dialog = ShadowDialog.getLatestDialog(); dialog?.isShowing == true }
        click(dialog!!.findViewById<View>(R.id.confirmButton)!!)
        var ageGate: Intent? = null
        waitFor("the age gate") { ageGate = shadowOf(profile).nextStartedActivity; ageGate != null }
        assertEquals(InvalidBirthdateActivity::class.java.name, ageGate!!.component?.className)

        val gateScreen = Robolectric.buildActivity(InvalidBirthdateActivity::class.java, ageGate).setup().get()
        // Contact support opens the support page, which gets no session token.
        click(gateScreen.findViewById<View>(R.id.contactSupportButton)!!)
        var browser: Intent? = null
        waitFor("the support page") { browser = shadowOf(gateScreen).nextStartedActivity; browser != null }
        // The support URL is the assertion message, so a failure shows the link that carried a
        // token.
        assertFalse(browser!!.dataString, browser!!.dataString!!.contains("token"))

        // Back from the age gate opens the gate; a new e-mail sign-up there ends at the age gate at once.
        @Suppress("DEPRECATION") gateScreen.onBackPressed()
        var gateIntent: Intent? = null
        waitFor("the gate") { gateIntent = shadowOf(gateScreen).nextStartedActivity; gateIntent != null }
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, gateIntent).setup().get()
        waitFor("the social gate") { activity.fragment("SocialGateFragment")?.view != null }
        // submitSignUp uses a new address here, so this second age-gate ending does not depend on
        // the e-mail used before.
        submitSignUp(activity)
        var again: Intent? = null
        waitFor("the age gate again") { again = shadowOf(activity).nextStartedActivity; again != null }
        assertEquals(InvalidBirthdateActivity::class.java.name, again!!.component?.className)
    }

    @Test
    fun withSplitProfileOnTheComposeStepsCreateTheAccount() {
        TestBackend.turnOn(FeatureFlag.SplitProfile)
        val profile = schoolChosen()
        // The continue button is found by this content description, which composeStep matches
        // against each node.
        val next = profile.getString(R.string.split_profile_continue_button_content_desc)

        composeStep(profile, "SplitProfileNameFragment", next, "Pat", "Lee")
        composeStep(profile, "SplitProfileReferralFragment", next)
        // The birthday step takes bare digits, unlike the profile form's MM/dd/yyyy text.
        composeStep(profile, "SplitProfileBirthdayFragment", next, "01151990")
        // The ZIP step's title and subtitle are drawn in a colour readable on the step's light background.
        val background = profile.getColor(R.color.split_profile_background)
        // The header is compared in capitals in the US locale, the form in which its semantics
        // text is expected.
        for (text in listOf(profile.getString(R.string.split_profile_zip_code_header).uppercase(Locale.US), profile.getString(R.string.split_profile_zip_code_subheader))) {
            var node: SemanticsNode? = null
            // Finds the node whose Text list holds exactly this string, and waits because the ZIP
            // step is composed only after the birthday step's tap.
            waitFor(text) { node = stepNodes(profile, "SplitProfileZipCodeFragment").firstOrNull { AnnotatedString(text) in it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }; node != null }
            val layout = mutableListOf<TextLayoutResult>()
            // GetTextLayoutResult fills the list with the laid-out text, whose style colour is the
            // one checked below.
            node!!.config[SemanticsActions.GetTextLayoutResult].action!!(layout)
            // Requires a ratio of 4.5 against the step background; single() also fails if the node
            // gives anything other than one layout result.
            assertTrue(text, ColorUtils.calculateContrast(layout.single().layoutInput.style.color.toArgb(), background) >= 4.5)
        }
        // Runs two seconds of queued main-looper work so that the dump shows the settled step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ScreenDump.dump(profile, "SplitProfileZipStep")
        composeStep(profile, "SplitProfileZipCodeFragment", next, "55401")
        var main: Intent? = null
        waitFor("the main screen") { main = shadowOf(profile).nextStartedActivity; main != null }
        assertEquals("com.tornedex.btfe.home.ui.activity.MainUIActivity", main!!.component?.className)
    }

    @Test
    fun aFirstNameTheServerRefusesIsCorrectedOnTheSplitProfileSummaryWhichCreatesTheAccount() {
        TestBackend.turnOn(FeatureFlag.SplitProfile)
        val profile = schoolChosen()
        val next = profile.getString(R.string.split_profile_continue_button_content_desc)
        // Pat2 is the first name the server refuses, so this run ends on the summary rather than
        // the main screen.
        composeStep(profile, "SplitProfileNameFragment", next, "Pat2", "Lee")
        composeStep(profile, "SplitProfileReferralFragment", next)
        composeStep(profile, "SplitProfileBirthdayFragment", next, "01151990")
        composeStep(profile, "SplitProfileZipCodeFragment", next, "55401")

        // The server refuses the name: the summary shows the first name field, where the user corrects it.
        waitFor("the summary's first name") { stepNodes(profile, "SplitProfileSummaryFragment").any { SemanticsActions.SetText in it.config } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ScreenDump.dump(profile, "SplitProfileSummary")
        // Uses the summary's own submit description; the single value replaces the first name.
        composeStep(profile, "SplitProfileSummaryFragment", profile.getString(R.string.split_profile_summary_submit_button_content_desc), "Pat")
        var main: Intent? = null
        waitFor("the main screen") { main = shadowOf(profile).nextStartedActivity; main != null }
        assertEquals("com.tornedex.btfe.home.ui.activity.MainUIActivity", main!!.component?.className)
        val api = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent.boxTopsApiService
        // The user read back has the corrected name, showing that the summary's submit created the
        // account.
        assertEquals("Pat", (api.getUser().blockingGet() as NetworkResponse.Success).body.firstName)
    }

    @Test
    fun backLeavesTheSignUpFormForTheGateAndASplitProfileStepForThePreviousOne() {
        TestBackend.turnOn(FeatureFlag.SplitProfile)
        // Back on the sign-up form returns to the social gate.
        val activity = gateFromSplash()
        click(activity.fragment("SocialGateFragment")!!.requireView().findViewById<View>(R.id.emailButton)!!)
        waitFor("create account") { activity.fragment("CreateAccountFragment")?.view != null }
        @Suppress("DEPRECATION") activity.onBackPressed()
        // Checks which fragment the container currently holds, rather than whether a
        // SocialGateFragment merely exists.
        waitFor("the social gate again") { activity.navigationManager.containerFragment?.tag == "SocialGateFragment" }

        // Back on the birthday step shows the referral step again.
        val profile = schoolChosen(activity)
        // schoolChosen was given this same gate activity, so the sign-up started from the gate
        // just returned to.
        val next = profile.getString(R.string.split_profile_continue_button_content_desc)
        composeStep(profile, "SplitProfileNameFragment", next, "Pat", "Lee")
        composeStep(profile, "SplitProfileReferralFragment", next)
        waitFor("the birthday step") { profile.fragment("SplitProfileBirthdayFragment")?.view != null }
        @Suppress("DEPRECATION") profile.onBackPressed()
        waitFor("the referral step again") { profile.navigationManager.containerFragment?.tag == "SplitProfileReferralFragment" }
    }

    /** The semantics nodes of the Compose step [tag]. */
    private fun stepNodes(activity: CompleteProfileActivity, tag: String): List<SemanticsNode> {
        // Flattens the semantics tree depth first, each node before its children.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // Finds the first ViewRootForTest under the view, depth first, and through it the Compose
        // semantics owner.
        fun View.root(): ViewRootForTest? = this as? ViewRootForTest
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).root() } }
        // A missing fragment, view or Compose root yields an empty list, so waitFor keeps polling
        // instead of failing.
        return activity.fragment(tag)?.view?.root()?.semanticsOwner?.rootSemanticsNode?.all().orEmpty()
    }

    /** A Compose step of the split profile: types [values] into its fields in order, then taps the button named [button]. */
    private fun composeStep(activity: CompleteProfileActivity, tag: String, button: String, vararg values: String) {
        // Re-read on every call, because the Compose tree changes as values are set and steps move
        // on.
        fun nodes() = stepNodes(activity, tag)
        // The step counts as ready once any of its nodes is clickable.
        waitFor(tag) { nodes().any { SemanticsActions.OnClick in it.config } }
        // Editable nodes in tree order: values[i] goes to fields[i], so passing more values than
        // there are fields throws.
        val fields = nodes().filter { SemanticsActions.SetText in it.config }
        values.forEachIndexed { i, value ->
            fields[i].config[SemanticsActions.SetText].action!!(AnnotatedString(value))
            waitFor("$tag field ${i + 1}") { true }
        }
        var target: SemanticsNode? = null
        waitFor("$tag's button") {
            // Matches the button by content description, taking the first node that lists it.
            target = nodes().firstOrNull { button in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }
            target != null
        }
        // The same 350 ms pause as click, since this button is tapped through its semantics action
        // rather than performClick.
        Thread.sleep(350)
        target!!.config[SemanticsActions.OnClick].action!!()
    }
}
