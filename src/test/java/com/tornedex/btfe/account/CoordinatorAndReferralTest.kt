/*
 * Drives coordinator sign-up and the coordinator dashboard, tools and account pages, the two
 * invite-friends screens that FeatureFlag.ReferAFriend chooses between, and bonus-code redemption,
 * all under Robolectric against TestBackend. Each test signs in, opens AccountActivity from the
 * last intent of a deep link's back stack, and polls with waitFor. openDeepLink records the
 * activity in current, so that a wait that times out can print every fragment's texts. The screens
 * mix classic views and Compose: texts reads TextViews, while composeNodes and SemanticsNode.texts
 * read Compose semantics. tapText and the code field act through semantics actions, whereas
 * tapOnScreen sends real touch events through the window.
 */
package com.tornedex.btfe.account

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tornedex.btfe.account.ui.activity.AccountActivity
import com.tornedex.btfe.account.ui.fragment.AccountFragment
import com.tornedex.btfe.account.ui.fragment.InviteFriendsFragment
import com.tornedex.btfe.account.ui.fragment.RedeemCodeFragment
import com.tornedex.btfe.account.ui.fragment.ReferFriendsFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.ChooseASchoolFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorAccountFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorDashboardFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorSignupFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorSuccessDialogFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorToolsFragment
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorWelcomeVideoFragment
import com.tornedex.btfe.account.viewmodel.RedeemCodeState
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.navigation.intent.AccountNavigator.AccountSubpage
import com.tornedex.btfe.testing.ScreenDump
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.utility.FeatureFlag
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
import java.time.Duration

/**
 * The coordinator program after sign-up, the invite-friends screen the feature flag picks, and a bonus code
 * redeemed, each opened with the deep link's account intent (AccountNavigator) against the API stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoordinatorAndReferralTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    /**
     * Holds the activity opened last. Only waitFor's failure message reads it, and in a test that
     * opens two activities it points to the second.
     */
    private var current: AccountActivity? = null

    /**
     * setup() resumes the activity before it is returned, and also records it as current.
     */
    private fun openDeepLink(subpage: AccountSubpage): AccountActivity =
        Robolectric.buildActivity(AccountActivity::class.java, AccountNavigator.buildBackStack(subpage).last()).setup().get()
            .also { current = it }

    /** Bounded idling: skeletons and the video page animate for as long as they are shown. */
    private fun <T : Any> waitFor(what: String, found: () -> T?): T {
        // The deadline here is 15 seconds, and each pass moves the paused looper's clock on by
        // only 50 ms.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // idleFor runs only the work that falls due within 50 ms, so a repeating animation
            // cannot keep one pass running forever.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            found()?.let { return it }
            Thread.sleep(20)
        }
        // On timeout, lists every fragment, child fragments included, with its resumed flag and
        // both its view and Compose texts. A fragment without a view prints null.
        val screen = current?.let { activity ->
            activity.supportFragmentManager.all().joinToString("\n") { f ->
                "${f.javaClass.simpleName} resumed=${f.isResumed}: " +
                    f.view?.let { texts(it) + composeNodes(it).flatMap { n -> n.texts() } }
            }
        }
        throw AssertionError("no $what; on screen:\n$screen")
    }

    /**
     * Flattens depth first: each fragment comes before the fragments of its own
     * childFragmentManager, to any depth.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Unlike the hub tests, the search uses all(), so fragments nested in other fragments are
     * found too.
     */
    private inline fun <reified F : Fragment> AccountActivity.shown(): F? =
        supportFragmentManager.all().filterIsInstance<F>().firstOrNull { it.isResumed && it.view != null }

    /**
     * A hidden view prunes its subtree, and only non-blank TextView text is kept. Compose content
     * is not a TextView, which is why composeNodes is also needed.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The Compose nodes under [view], merged as accessibility sees them. */
    private fun composeNodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Concatenates the Text entries (a merged node can hold several), then the editable text if
     * there is one, then the content descriptions. Missing properties add nothing, because
     * orEmpty() and listOfNotNull turn null into an empty list.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            config.getOrNull(SemanticsProperties.EditableText)?.text.let(::listOfNotNull) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** Taps the Compose node under [view] that shows [text] and takes clicks. */
    private fun tapText(view: View, text: String) {
        // The text must equal one of the node's texts, ignoring case, and the node must have an
        // OnClick action. With merging on, a clickable parent carries its children's text, while a
        // node that has the text but no click action is skipped.
        val node = waitFor("\"$text\" to tap") {
            composeNodes(view).firstOrNull { node -> node.texts().any { it.equals(text, ignoreCase = true) } && SemanticsActions.OnClick in node.config }
        }
        // Calls the click lambda directly, so no touch event is involved. The !! throws if the
        // action carries no lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Gives the y of the view's top in window coordinates, so that views in different parents can
     * be compared.
     */
    private fun View.screenY() = IntArray(2).also { getLocationInWindow(it) }[1]

    /** A finger's tap at the centre of [view], as a touch down and up dispatched to the window. */
    private fun tapOnScreen(activity: AccountActivity, view: View) {
        // The view must be shown and laid out with a non-zero size, or the touch would land on
        // nothing. The message reports the size.
        assertTrue("${view.width}x${view.height}", view.isShown && view.width > 0 && view.height > 0)
        // The touch point is the view's window position plus half its size. For example, a 200x100
        // view at (0, 300) is touched at (100, 350).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Both events share this down time and use down + 50 as their event time. DOWN followed by
        // UP at the same point makes a click, and each event is recycled after dispatch.
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(down, down + 50, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
                .also { activity.window.decorView.dispatchTouchEvent(it); it.recycle() }
        }
    }

    @Test
    fun coordinatorSignUpThenTheDashboardToolsAndCoordinatorAccount() {
        val user = TestBackend.signIn()
        val school = user.currentSchool.name
        val activity = openDeepLink(AccountSubpage.CoordinatorExperience(isCoordinator = false))
        val signUp = waitFor("coordinator sign-up") { activity.shown<CoordinatorSignupFragment>() }
        // The sign-up button leads to the choice of school.
        signUp.requireView().findViewById<View>(R.id.becomeACoordinatorButton)!!.performClick()

        // Choose a school: the user's school is offered; signing up makes them its coordinator.
        val choose = waitFor("choose a school") { activity.shown<ChooseASchoolFragment>() }
        // The button appears only once the school list has come back from the server, so it too is
        // waited for.
        waitFor("the user's school") { choose.requireView().findViewById<View>(R.id.signUpButton) }.performClick()
        val hub = waitFor("account hub") { activity.shown<AccountFragment>() }
        // The hub now offers the coordinator's dashboard in place of the banner.
        val hubTexts = waitFor("dashboard row") {
            // `in` compares whole strings, so the header must be a TextView's entire text.
            texts(hub.requireView()).takeIf { activity.getString(R.string.coordinator_dashboard_header) in it }
        }
        // The banner title must be gone from the same snapshot of texts.
        assertFalse(hubTexts.toString(), activity.getString(R.string.coordinator_banner_title) in hubTexts)

        // As a coordinator, the coordinator deep link opens the dashboard for that school.
        val coordinator = openDeepLink(AccountSubpage.CoordinatorExperience(isCoordinator = true))
        val dashboard = waitFor("coordinator dashboard") { coordinator.shown<CoordinatorDashboardFragment>() }
        // The school name only has to appear inside the location text, not make up all of it.
        waitFor("dashboard school") { dashboard.requireView().findViewById<TextView>(R.id.schoolLocation)!!.takeIf { it.text.contains(school) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ScreenDump.dump(coordinator, "CoordinatorDashboard")
        // The header (title, school, settings) sits in the app bar above the rows.
        val title = dashboard.requireView().findViewById<View>(R.id.coordinatorDashboardTitle)!!
        // The bottom of the title (screenY plus height) must be no lower than the top of the first
        // rowCard that findViewById returns.
        assertTrue(title.isShown && title.screenY() + title.height <= dashboard.requireView().findViewById<View>(R.id.rowCard)!!.screenY())

        // The tap goes through the window's touch dispatch rather than performClick.
        tapOnScreen(coordinator, waitFor("tools row") { dashboard.requireView().findViewById<View>(R.id.rowCard) })
        val tools = waitFor("coordinator tools") { coordinator.shown<CoordinatorToolsFragment>() }
        waitFor("the tools' titles") { texts(tools.requireView()).takeIf { activity.getString(R.string.coordinator_tools_historical_earnings) in it } }
        ScreenDump.dump(coordinator, "CoordinatorTools")
        // Each tool is a web page of the coordinator site, opened with the user's session.
        tools.requireView().findViewById<View>(R.id.historicalEarningsRow)!!.performClick()
        // The started intent's data must contain the historical-earnings path.
        val page = waitFor("historical earnings page") { shadowOf(coordinator).nextStartedActivity }
        assertTrue(page.dataString, page.dataString!!.contains("historical-earnings"))

        // The dispatcher runs any registered callbacks first and otherwise falls back to the
        // activity's own back handling.
        coordinator.onBackPressedDispatcher.onBackPressed()
        waitFor("dashboard again") { coordinator.shown<CoordinatorDashboardFragment>() }.requireView()
            .findViewById<View>(R.id.settingsIcon)!!.performClick()
        val account = waitFor("coordinator account") { coordinator.shown<CoordinatorAccountFragment>() }
        waitFor("the coordinated school") { texts(account.requireView()).firstOrNull { it.contains(school) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ScreenDump.dump(coordinator, "CoordinatorAccount")
        // Counts exact matches, so the leave link must appear exactly once.
        assertEquals(1, texts(account.requireView()).count { it == activity.getString(R.string.leave_coordinator_program_link) })
    }

    @Test
    fun coordinatorSignUpShowsTheSuccessSheetWhichComesBackAfterTheWelcomeVideo() {
        val school = TestBackend.signIn().currentSchool.name
        val activity = openDeepLink(AccountSubpage.CoordinatorExperience(isCoordinator = false))
        waitFor("coordinator sign-up") { activity.shown<CoordinatorSignupFragment>() }
            .requireView().findViewById<View>(R.id.becomeACoordinatorButton)!!.performClick()
        val choose = waitFor("choose a school") { activity.shown<ChooseASchoolFragment>() }
        waitFor("the user's school") { choose.requireView().findViewById<View>(R.id.signUpButton) }.performClick()

        // The success sheet's content is Compose, so it is read and tapped through semantics
        // below.
        val sheet = waitFor("success sheet") { activity.shown<CoordinatorSuccessDialogFragment>() }
        // Waits until any Compose text on the sheet contains the school name.
        waitFor("the school on the sheet") { composeNodes(sheet.requireView()).flatMap { it.texts() }.firstOrNull { it.contains(school) } }
        ScreenDump.dump(activity, "CoordinatorSuccess")
        // The label comes from resources, and tapText matches it ignoring case.
        tapText(sheet.requireView(), activity.getString(R.string.coordinator_success_watch_welcome_video))
        waitFor("welcome video") { activity.shown<CoordinatorWelcomeVideoFragment>() }

        // Back from the video brings the sheet back, and from there the dashboard opens.
        @Suppress("DEPRECATION") activity.onBackPressed()
        // The same sheet type must be resumed again after back.
        val again = waitFor("success sheet again") { activity.shown<CoordinatorSuccessDialogFragment>() }
        // The dashboard button shows the app's own words for it, not a fixed English label.
        tapText(again.requireView(), activity.getString(R.string.coordinator_success_explore_coordinator_dashboard))
        // Reaching the dashboard ends the test.
        waitFor("coordinator dashboard") { activity.shown<CoordinatorDashboardFragment>() }
    }

    @Test
    fun withTheReferAFriendFlagInviteFriendsOpensTheSchoolsQrCodePage() {
        // The flag is turned on before the activity opens, so the deep link resolves to
        // ReferFriendsFragment.
        val user = TestBackend.signIn()
        TestBackend.turnOn(FeatureFlag.ReferAFriend)
        val activity = openDeepLink(AccountSubpage.InviteFriends)
        val refer = waitFor("refer friends") { activity.shown<ReferFriendsFragment>() }
        // The current school's page: its name and the user's referral code from the server, with the share row.
        // (Sharing hands on the page's QR image, captured from its drawn layer: Robolectric draws no window, so
        // the capture fails here and ends the screen's effects; the share is not driven.)
        val texts = waitFor("the school's QR code page") {
            // contains needs the school name as a whole text entry, not as part of one.
            composeNodes(refer.requireView()).flatMap { it.texts() }.takeIf { it.contains(user.currentSchool.name) }
        }
        // Formatting with an empty argument leaves just the label. A text that starts with the
        // label and is longer than it must therefore carry a non-empty code after it.
        val codeLabel = activity.getString(R.string.refer_a_friend_referral_code, "")
        assertTrue(texts.toString(), texts.any { it.startsWith(codeLabel) && it.length > codeLabel.length })
        // The share row's label must be present as an exact text.
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.refer_a_friend_share_button)))
    }

    @Test
    fun inviteFriendsOpensTheLegacyScreenByDefaultAndSharesTheReferralLink() {
        TestBackend.signIn()
        val activity = openDeepLink(AccountSubpage.InviteFriends)
        // With the flag off, the same deep link gives the older, view-based screen.
        val invite = waitFor("legacy invite friends") { activity.shown<InviteFriendsFragment>() }
        // The referral code fills in from the server, so it is polled until it is non-blank.
        val code = waitFor("referral code") {
            invite.requireView().findViewById<TextView>(R.id.referralCode)?.text?.toString()?.takeIf { it.isNotBlank() }
        }
        ScreenDump.dump(activity, "InviteFriends")
        invite.requireView().findViewById<View>(R.id.shareButton)!!.performClick()
        // The share button starts a chooser, whose EXTRA_INTENT holds the actual share intent.
        val chooser = waitFor("share sheet") { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The String-only getParcelableExtra is deprecated from API 33, which is why the warning
        // is suppressed.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text must end with the very code that the screen shows.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(code))
    }

    @Test
    fun aFullBonusCodeTypedWithoutDashesIsRedeemed() {
        TestBackend.signIn()
        val activity = openDeepLink(AccountSubpage.RedeemCode)
        val redeem = waitFor("redeem code") { activity.shown<RedeemCodeFragment>() }
        // The first node with a SetText action is taken to be the code field.
        val field = waitFor("code field") { composeNodes(redeem.requireView()).firstOrNull { SemanticsActions.SetText in it.config } }
        // An expired code is refused with the server's reason, then a good one is redeemed.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("springspecial5"))
        tapText(redeem.requireView(), "Submit")
        // The server's reason is shown as Compose text, so the wait scans every node's texts.
        waitFor("expired") { composeNodes(redeem.requireView()).firstOrNull { "This code has expired." in it.texts() } }
        // Reuses the same node to replace the refused code with the good one.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("welcomebonus10"))
        tapText(redeem.requireView(), "Submit")
        // Success is read from the ViewModel's state, not from the dialog's views.
        waitFor("success") { (redeem.viewModel.state.value as RedeemCodeState).takeIf { it.displaySuccessDialog } }
        ScreenDump.dump(activity, "RedeemCodeSuccess")
    }
}
