/*
 * Drives the account activity under Robolectric against TestBackend, which the companion starts
 * once before the tests and stops after all of them. Each test signs a user in, builds
 * AccountActivity from an intent that AccountNavigator makes, and then polls with waitFor until
 * the expected fragment is resumed or the expected text appears, because the screens fill in from
 * server replies. The helpers shown, texts and showsText read what is on screen: a resumed
 * fragment of a given type, and the visible TextView strings under a view. Several tests save
 * screenshots through ScreenDump along the way.
 */
package com.tornedex.btfe.account

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tornedex.btfe.account.ui.activity.AccountActivity
import com.tornedex.btfe.account.ui.fragment.AccountFragment
import com.tornedex.btfe.account.ui.fragment.CommunicationSettingsFragment
import com.tornedex.btfe.account.ui.fragment.ManageSchoolsFragment
import com.tornedex.btfe.account.ui.fragment.ProfileFragment
import com.tornedex.btfe.account.ui.fragment.RedeemCodeFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.ConnectedAccountsFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorSignupFragment
import com.tornedex.btfe.account.viewmodel.ProfileState
import com.tornedex.btfe.account.viewmodel.RedeemBonusCodeAction
import com.tornedex.btfe.account.viewmodel.RedeemCodeState
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.navigation.intent.AccountNavigator.AccountSubpage
import com.tornedex.btfe.testing.ScreenDump
import com.tornedex.btfe.testing.TestBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The account screens, opened with the intents the app builds (AccountNavigator: the home screen's
 * account tab and the deep links' back stacks), against the API stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so the
     * returned activity is resumed, but its fragments may still be waiting on the server.
     */
    private fun open(intent: Intent): AccountActivity =
        Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()

    /** A deep link's back stack ends with the account intent (the main UI intents come first). */
    private fun openDeepLink(subpage: AccountSubpage): AccountActivity = open(AccountNavigator.buildBackStack(subpage).last())

    /**
     * Gives up after 10 seconds. Each pass runs everything queued on the paused main looper and
     * then asks found, and the first non-null answer ends the wait.
     */
    private fun <T : Any> waitFor(what: String, found: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // Drains the main looper, which Robolectric keeps paused, so that work posted by
            // network callbacks and fragment transactions runs before found looks.
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            // The real sleep gives background threads time to deliver replies that the next idle()
            // will run.
            Thread.sleep(20)
        }
        // The AssertionError fails the test with the name of what never appeared.
        throw AssertionError("no $what")
    }

    /**
     * A fragment counts only when it is resumed and has a view, so one that is being replaced or
     * is still starting gives null and the wait goes on. Only the activity's top-level fragments
     * are searched, not child fragments.
     */
    private inline fun <reified F : Fragment> AccountActivity.shown(): F? =
        supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.isResumed && it.view != null }

    /**
     * Walks the tree depth first. A view that is not VISIBLE (INVISIBLE or GONE) drops its whole
     * subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Buttons extend TextView, so their labels are collected too. Blank and null texts are
        // left out.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The match is on substrings, so a short text such as "1 school" is also found inside any
     * longer string that contains it.
     */
    private fun AccountActivity.showsText(text: String) = texts(window.decorView).any { it.contains(text) }

    @Test
    fun hubShowsTheSignedInAccountAndSignsOutToTheGate() {
        // Signing in before open means the activity starts with a session.
        TestBackend.signIn()
        val activity = open(AccountNavigator.createAccountIntent())
        val hub = waitFor("account hub") { activity.shown<AccountFragment>() }
        // The school count appears only after the server's data has been bound, so waiting for it
        // marks the point at which the hub is loaded.
        waitFor("school count") { activity.takeIf { it.showsText("1 school") } }
        // Moves the looper's clock on by 2 seconds so that timed animations settle before the
        // screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ScreenDump.dump(activity, "AccountHub")
        assertTrue(activity.showsText(activity.getString(R.string.redeem_bonus_code)))
        // The rows stand in their sections: Settings, then Support, then sign out, delete account and the licences.
        val tops = listOf(R.id.accountSettingsHeader, R.id.profileRow, R.id.connectedAccountsRow, R.id.manageSchoolsRow,
            R.id.supportHeader, R.id.contactUsRow, R.id.helpRow, R.id.signOutRow, R.id.deleteAccount, R.id.accountAttributions)
            .map { hub.requireView().findViewById<View>(it)!!.top }
        // The list equals its sorted, de-duplicated copy only if each top is strictly greater than
        // the one before. For example, [0, 40, 40] becomes [0, 40] and fails, and so does any pair
        // of rows out of order.
        assertEquals(tops.sorted().distinct(), tops)
        // tops[4] is the top of supportHeader, so scrolling there brings the Support section into
        // the next dump.
        hub.requireView().scrollTo(0, tops[4])
        ScreenDump.dump(activity, "AccountHubSupport")
        // Contact us opens the support page, which gets no session token.
        hub.requireView().findViewById<View>(R.id.contactUsRow)!!.performClick()
        // nextStartedActivity returns and removes the next intent that the activity started, and
        // gives null until one exists.
        val browser = waitFor("the support page") { shadowOf(activity).nextStartedActivity }
        // The cast to AppComponentHolder reaches the app's repository service. The page URL is
        // then checked for the current refresh token.
        val refreshToken = (activity.application as AppComponentHolder).appComponent.repositoryService.refreshToken!!
        assertFalse(browser.dataString, browser.dataString!!.contains(refreshToken))
        // The hub takes one tap in 300 ms.
        Thread.sleep(350)

        // Sign-out goes through a confirmation dialog, and only its OK button leads on to the
        // gate.
        hub.requireView().findViewById<View>(R.id.signOutRow)!!.performClick()
        // getLatestDialog is the most recently created dialog. takeIf(isShowing) skips one that
        // has already been dismissed.
        val confirm = waitFor("sign-out confirmation") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        confirm.findViewById<View>(com.tornedex.btfe.R.id.okButton)!!.performClick()
        val gate = waitFor("onboarding gate") { shadowOf(activity).nextStartedActivity }
        // The gate is matched by class name string.
        assertEquals("com.tornedex.btfe.onboarding.ui.activity.OnboardingActivity", gate.component?.className)
    }

    @Test
    fun profileRowOpensEditProfileWithTheUsersDetails() {
        // signIn returns the user whose details the server serves, and the ProfileFragment state
        // is compared against them.
        val user = TestBackend.signIn()
        val activity = open(AccountNavigator.createAccountIntent())
        val hub = waitFor("account hub") { activity.shown<AccountFragment>() }
        hub.requireView().findViewById<View>(R.id.profileRow)!!.performClick()
        val profile = waitFor("edit profile") { activity.shown<ProfileFragment>() }
        // Polls until the ViewModel's state carries this user's email, so a state from before the
        // load cannot pass.
        val state = waitFor("profile state") { (profile.viewModel.state.value as ProfileState).takeIf { it.email == user.email } }
        assertTrue(state.fullName, state.fullName.contains("Pat"))
    }

    @Test
    fun backAndUpLeaveRedeemCodeForTheHub() {
        TestBackend.signIn()
        val activity = open(AccountNavigator.createAccountIntent())
        // Local helper used twice. Each call starts from the hub and ends on a resumed
        // RedeemCodeFragment.
        fun openRedeemCode() {
            waitFor("account hub") { activity.shown<AccountFragment>() }.requireView().findViewById<View>(R.id.bonusCodeRow)!!.performClick()
            waitFor("redeem code") { activity.shown<RedeemCodeFragment>() }
        }
        openRedeemCode()
        // The system's back (the key, as Activity.onBackPressed takes it) returns to the hub.
        @Suppress("DEPRECATION") activity.onBackPressed()
        waitFor("account hub after back") { activity.shown<AccountFragment>() }
        // The hub drops a tap that comes within 300 ms of the last one: let that time pass.
        Thread.sleep(350)
        openRedeemCode()
        // So does the toolbar's Up button.
        activity.findViewById<View>(R.id.btfeToolbarUp)!!.performClick()
        waitFor("account hub after up") { activity.shown<AccountFragment>() }
    }

    @Test
    fun deepLinkToManageSchoolsListsTheUsersSchool() {
        val user = TestBackend.signIn()
        // Only the last intent of the back stack is launched, so the activity opens directly on
        // the subpage, with no main screen underneath it.
        val activity = openDeepLink(AccountSubpage.ManageSchools)
        waitFor("manage schools") { activity.shown<ManageSchoolsFragment>() }
        // try/finally takes the screenshot even when the wait times out, so a failure still leaves
        // a dump of the screen.
        try {
            waitFor("school row") { activity.takeIf { it.showsText(user.currentSchool.name) } }
        } finally {
            ScreenDump.dump(activity, "ManageSchools")
        }
    }

    @Test
    fun deepLinkToConnectedAccountsListsTheServersPartners() {
        TestBackend.signIn()
        val activity = openDeepLink(AccountSubpage.ConnectedAccounts(null))
        waitFor("connected accounts") { activity.shown<ConnectedAccountsFragment>() }
        try {
            // Both partner names come from the server's list, and both must be on screen at once.
            waitFor("partner rows") { activity.takeIf { it.showsText("Big Box Rewards") && it.showsText("Club Card") } }
        } finally {
            ScreenDump.dump(activity, "ConnectedAccounts")
        }
    }

    @Test
    fun deepLinkToCommunicationPreferencesOpensTheSettings() {
        TestBackend.signIn()
        val activity = openDeepLink(AccountSubpage.CommPreferences)
        waitFor("communication preferences") { activity.shown<CommunicationSettingsFragment>() }
        // The title is read from resources, so the match follows whatever locale the test runs in.
        waitFor("the rows' titles") { activity.takeIf { it.showsText(it.getString(R.string.comm_pref_newsletter_title)) } }
        ScreenDump.dump(activity, "CommunicationPreferences")
    }

    @Test
    fun redeemCodeShowsTheServersReasonForAnUnknownCode() {
        TestBackend.signIn()
        val activity = openDeepLink(AccountSubpage.RedeemCode)
        val redeem = waitFor("redeem code") { activity.shown<RedeemCodeFragment>() }
        // offerEvent hands the submit straight to the ViewModel, without going through the text
        // field or the button.
        redeem.viewModel.offerEvent(RedeemBonusCodeAction.SubmitClick("ABCDEFGHIJKL"))
        // Waits until the state reports an error. errorMessage must then be exactly the server's
        // text.
        val state = waitFor("rejection") { (redeem.viewModel.state.value as RedeemCodeState).takeIf { it.showErrorState } }
        assertEquals("We don't recognize that code.", state.errorMessage)
    }

    @Test
    fun deepLinkToTheCoordinatorProgramOpensSignUp() {
        TestBackend.signIn()
        // isCoordinator = false routes to the sign-up screen and not the dashboard.
        val activity = openDeepLink(AccountSubpage.CoordinatorExperience(isCoordinator = false))
        waitFor("coordinator sign-up") { activity.shown<CoordinatorSignupFragment>() }
        ScreenDump.dump(activity, "CoordinatorSignup")
        assertTrue(activity.showsText(activity.getString(R.string.coordinator_signup_button)))
    }
}
