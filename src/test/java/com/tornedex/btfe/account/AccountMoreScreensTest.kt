/*
 * Robolectric tests that drive the account screens through real activities, fragments and taps,
 * against the TestBackend server started once for the class, then check the outcome on screen or
 * by querying the same backend through the app's API service. Each test signs in first and opens
 * its screen from an intent: the main screen, the account intent, or a deep link built from
 * AccountNavigator's back stack. Shared helpers poll with waitFor for fragments, started
 * activities and Compose nodes, wait out the click throttle before each tap, fake WebView
 * navigations and errors, and synthesize a swipe that ItemTouchHelper accepts.
 */
package com.tornedex.btfe.account

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.tornedex.btfe.account.ui.activity.AccountActivity
import com.tornedex.btfe.account.ui.activity.AccountConnectionActivity
import com.tornedex.btfe.account.ui.activity.DeleteAccountActivity
import com.tornedex.btfe.account.ui.fragment.AccountFragment
import com.tornedex.btfe.account.ui.fragment.ChangeZipFragment
import com.tornedex.btfe.account.ui.fragment.CommunicationSettingsFragment
import com.tornedex.btfe.account.ui.fragment.LanguagePreferenceFragment
import com.tornedex.btfe.account.ui.fragment.LegalAndPrivacyFragment
import com.tornedex.btfe.account.ui.fragment.ManageSchoolsFragment
import com.tornedex.btfe.account.ui.fragment.MessageCenterFragment
import com.tornedex.btfe.account.ui.fragment.MessageDetailFragment
import com.tornedex.btfe.account.ui.fragment.PrivacySettingsFragment
import com.tornedex.btfe.account.ui.fragment.ProfileFragment
import com.tornedex.btfe.account.ui.fragment.ScanRemindersFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.AccountNumberLinkFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.AuthorizationCodeLinkFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.ConnectedAccountDetailFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.ConnectedAccountNetworkResponseBottomSheet
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.ConnectedAccountsFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.ExternalLoginLinkFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.OAuthLinkFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.OAuthLoginFragment
import com.tornedex.btfe.changeschool.ui.activity.ChangeSchoolActivity
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.home.texts
import com.tornedex.btfe.home.ui.activity.MainUIActivity
import com.tornedex.btfe.home.waitFor
import com.tornedex.btfe.home.withText
import com.tornedex.btfe.models.ScanReminderPreferences.ReminderCadence
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.navigation.intent.AccountNavigator.AccountSubpage
import com.tornedex.btfe.navigation.intent.MainUINavigator
import com.tornedex.btfe.network.request.LoginRequest
import com.tornedex.btfe.network.request.UpdateProfileRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.service.http.BoxTopsApiService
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The rest of the account jobs, each opened the way the app opens it: the hub from the main screen's
 * avatar, partner linking from a connected-accounts deep link, the message center with a Marketing
 * Cloud inbox push, language, legal and privacy, scan reminders and account deletion, against the
 * API stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountMoreScreensTest {
    /**
     * The backend lives for the whole class: it starts before the first test and stops after the
     * last, so all tests share one server.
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
     * Looked up on each access through the application, which must implement AppComponentHolder or
     * the cast fails; tests use it to read server state directly.
     */
    private val api: BoxTopsApiService
        get() = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent.boxTopsApiService

    /**
     * Polls until Robolectric reports an activity started from the given one; nextStartedActivity
     * consumes the intent, so each started intent can be taken only once.
     */
    private fun nextStarted(from: AppCompatActivity): Intent = waitFor("a started activity") { shadowOf(from).nextStartedActivity }

    /**
     * Builds the intents for the subpage's back stack and starts only the last, the one showing
     * the subpage, running its full lifecycle through setup.
     */
    private fun openDeepLink(subpage: AccountSubpage): AccountActivity =
        Robolectric.buildActivity(AccountActivity::class.java, AccountNavigator.buildBackStack(subpage).last()).setup().get()

    /**
     * Waits for a fragment of type F that is resumed and has a view, so viewBinding reads on the
     * result see an inflated layout; a fragment that is only added is skipped.
     */
    private inline fun <reified F : Fragment> AppCompatActivity.shown(): F =
        waitFor(F::class.java.simpleName) {
            supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.isResumed && it.view != null }
        }

    /** Clicks as a finger would, after the 300 ms the app's click throttle lets pass. */
    private fun tap(view: View) {
        // 350 ms is more than the 300 ms throttle, so a tap soon after the previous one is not
        // swallowed.
        Thread.sleep(350)
        // Walks up from the view to the first ancestor, or the view itself, with a click listener,
        // because the listener may sit on a row container; first throws if none has one.
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Idling the main looper runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A WebView navigation as the partner's or message's page makes it. */
    private fun navigation(url: String) = object : WebResourceRequest {
        // Only the URL varies; the request claims a main-frame GET with a user gesture and no
        // redirect, as a clicked link on the page would.
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    private fun openLinking(clientId: String): AccountConnectionActivity {
        val account = openDeepLink(AccountSubpage.ConnectedAccounts(clientId))
        // A connected-accounts deep link lands on AccountActivity, which must forward to
        // AccountConnectionActivity; Robolectric only records that start, so the test launches the
        // intent itself.
        val intent = nextStarted(account)
        assertEquals(AccountConnectionActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(AccountConnectionActivity::class.java, intent).setup().get()
    }

    /**
     * Compose draws on the frame clock: advance it while waiting, so each recomposition and its effects run; state written
     * outside a composition is announced as Compose's test rule does it.
     */
    private fun <T> waitForFrames(what: String, found: () -> T?): T =
        waitFor(what) {
            // Pushes snapshot writes made outside a composition to their observers, so a
            // recomposition is scheduled for them.
            Snapshot.sendApplyNotifications()
            // Each poll moves the main looper's clock by 20 ms, so posted frame work gets its turn
            // before the check runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            found()
        }

    /** Taps the Compose node, in [root]'s window, that shows [text] and takes clicks. */
    private fun tapText(root: () -> View?, text: String) {
        // Collects the merged semantics nodes of every Compose root under the view, descending
        // through ViewGroups; other plain views contribute none.
        fun nodes(view: View): List<SemanticsNode> = when (view) {
            is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
            else -> emptyList()
        }
        // A node matches only if it has a click action and a Text entry equal to the string
        // exactly; a node with the text but no click action, or only part of the text, is passed
        // over.
        val node = waitForFrames("\"$text\" to tap") {
            root()?.let(::nodes)?.firstOrNull { node ->
                SemanticsActions.OnClick in node.config &&
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
            }
        }
        // The same wait as in tap, for the same click throttle.
        Thread.sleep(350)
        // Invokes the semantics click action directly instead of sending touches; the !! fails if
        // the action carries no lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** A finger's swipe toward the start across [row] of [list], as ItemTouchHelper reads it. */
    private fun swipeLeft(list: RecyclerView, row: View) {
        // The item view that contains the row is the view ItemTouchHelper moves; the swipe runs
        // along its vertical centre.
        val item = list.findContainingItemView(row)!!
        val y = item.top + item.height / 2f
        // The swipe starts at 90% of the list's width and moves 8% of it per step; on a 1000 px
        // list, x goes from 900 to 820 after one step and to 100 after ten, an 80% sweep to the
        // left.
        val start = list.width * 0.9f
        val down = SystemClock.uptimeMillis()
        // All events share the down time and each step is 16 ms later, so the ten moves span 160
        // ms; each event is recycled after dispatch.
        fun send(action: Int, step: Int) =
            MotionEvent.obtain(down, down + 16L * step, action, start - list.width * 0.08f * step, y, 0).also { list.dispatchTouchEvent(it); it.recycle() }
        // DOWN at step 0, ten MOVEs, then UP at step 10, so the finger lifts where the drag ended.
        send(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, 10)
    }

    @Test
    fun mainScreenAvatarOpensTheAccountHub() {
        TestBackend.signIn()
        val main = Robolectric.buildActivity(MainUIActivity::class.java, MainUINavigator.createMainUIIntent()).setup().get()
        // Waiting for the feed first means the avatar is tapped only after the main screen has
        // loaded its data.
        waitFor("the feed") { main.window.decorView.withText("Lincoln Elementary School") }
        tap(main.requireViewById(R.id.avatarTarget))

        // The avatar starts AccountActivity by intent; the test launches that intent to continue.
        val intent = nextStarted(main)
        assertEquals(AccountActivity::class.java.name, intent.component?.className)
        val account = Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
        val hub = account.shown<AccountFragment>().viewBinding
        // The hub's school count is polled until it reads one school.
        waitFor("school count") { account.window.decorView.texts().firstOrNull { it.contains("1 school") } }

        // Manage schools: its title shows in the toolbar, and its add-school row opens the school change.
        tap(hub.manageSchoolsRow)
        account.shown<ManageSchoolsFragment>()
        val title = account.requireViewById<TextView>(R.id.btfeToolbarTitle)
        assertEquals(account.getString(R.string.manage_schools_title), title.text.toString())
        // The title must be shown and fully visible across: its visible rect on screen is as wide
        // as the view, so no part is clipped.
        assertTrue(title.isShown && Rect().let { title.getGlobalVisibleRect(it) && it.width() == title.width })
        tap(waitFor("the add-school row") { account.window.decorView.withText(account.getString(R.string.manage_schools_add_a_school)) })
        // The add-school row leaves the account screens for ChangeSchoolActivity.
        assertEquals(ChangeSchoolActivity::class.java.name, nextStarted(account).component?.className)
    }

    @Test
    fun oauthPartnerLinksWithTheCodeFromItsWebLogin() {
        TestBackend.signIn()
        val linking = openLinking("partner-bigbox")
        // The OAuth link screen's connect button opens the partner's web login inside the app.
        tap(linking.shown<OAuthLinkFragment>().viewBinding.connectPartnerButton)

        val web = linking.shown<OAuthLoginFragment>().viewBinding.oauthWebview
        // The loaded URL must be the local authorize page with this partner's client id; on
        // failure the message shows the URL actually loaded.
        val oauthUrl = waitFor("the partner's login page") { shadowOf(web).lastLoadedUrl }
        assertTrue(oauthUrl, oauthUrl.startsWith("http://127.0.0.1/oauth/authorize?client_id=partner-bigbox"))
        // The partner's page redirects to the app's callback with the code; the app takes that navigation over.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, navigation("btfe://partners/partner-bigbox?code=c-42")))

        // The callback URL carried code c-42; the link succeeded once the response bottom sheet is
        // added.
        waitFor("success sheet") {
            linking.supportFragmentManager.fragments.filterIsInstance<ConnectedAccountNetworkResponseBottomSheet>().firstOrNull()
        }
        // The server confirms the link: the cast fails on any other response type, and single
        // fails unless exactly one partner has this client id.
        val partners = (api.getPartners().blockingGet() as NetworkResponse.Success).body
        assertTrue(partners.single { it.getClientId() == "partner-bigbox" }.isLinked())
    }

    @Test
    fun authorizationCodePartnerHandsTheConnectionBackToItsCaller() {
        TestBackend.signIn()
        // An authorization-code partner: its connect button names the partner, and tapping it
        // finishes the activity without opening a web login.
        val linking = openLinking("partner-pharmacy")
        val connect = linking.shown<AuthorizationCodeLinkFragment>().viewBinding.connectPartnerButton
        assertTrue(connect.text.toString(), connect.text.contains("Corner Pharmacy"))
        tap(connect)
        waitFor("closed") { linking.takeIf { it.isFinishing } }
        // The caller gets the finished activity's result code, which must be 100.
        assertEquals(100, shadowOf(linking).resultCode)
    }

    @Test
    fun accountNumberPartnerTakesExactlyTheCardsDigits() {
        TestBackend.signIn()
        val linking = openLinking("partner-club")
        val link = linking.shown<AccountNumberLinkFragment>().viewBinding
        val field = link.inputField.fieldEditText
        val connect = link.connectButton
        // The processor answers each input on its own thread: wait for each answer in turn.
        field.setText("1234567890")
        // Ten digits enable connect, nine disable it, and ten enable it again, so both directions
        // of the length rule are seen.
        waitFor("connect enabled") { connect.takeIf { it.isEnabled } }
        field.setText("123456789")
        waitFor("connect disabled") { connect.takeIf { !it.isEnabled } }
        field.setText("1234567890")
        waitFor("connect enabled again") { connect.takeIf { it.isEnabled } }
        tap(connect)
        // A valid number links the account and the connected account's detail screen follows.
        linking.shown<ConnectedAccountDetailFragment>()
    }

    @Test
    fun externalLoginPartnerShowsItsLinkScreen() {
        TestBackend.signIn()
        val linking = openLinking("partner-grocer")
        // The external-login link screen names its partner in its text.
        val link = linking.shown<ExternalLoginLinkFragment>().viewBinding
        assertTrue(link.root.texts().any { it.contains("Fresh Grocer") })
        // The tap does not link; it only shows a notice.
        tap(link.linkButton)
        // This version's external login has no live API yet: the button says so.
        waitFor("notice") { linking.window.decorView.texts().firstOrNull { it.contains("API goes live") } }
    }

    @Test
    fun inboxMessageOpensFromTheMessageCenterAndFollowsItsAppLink() {
        TestBackend.signIn()
        val app = RuntimeEnvironment.getApplication()
        // Idles the main looper so the work posted during sign-in finishes before the push
        // arrives.
        shadowOf(Looper.getMainLooper()).idle()
        // An FCM messaging event for this app, with Marketing Cloud extras marking it as an inbox
        // message with id m-7, a title and a page URL on the test server.
        val push = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
            .putExtra(PushMessageManager.KEY_MESSAGE_ID, "m-7")
            .putExtra(PushMessageManager.KEY_TITLE, "Double Box Tops week")
            .putExtra(PushMessageManager.KEY_URL, TestBackend.server!!.baseUrl() + "messages/m-7")
            .putExtra(PushMessageManager.KEY_INBOX, "1")
        // The app's own service for that action is looked up in the manifest; single fails unless
        // exactly one service handles it.
        val service = app.packageManager.queryIntentServices(push, 0).single().serviceInfo.name
        // The service is created and handed the intent through startCommand, the way the system
        // delivers a push.
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(service) as Class<out android.app.Service>, push).create().startCommand(0, 1)

        val account = openDeepLink(AccountSubpage.MessageCenter(null))
        account.shown<MessageCenterFragment>()
        // The pushed message's title shows as a row in the message center; tapping it opens the
        // detail.
        tap(waitFor("message row") { account.window.decorView.withText("Double Box Tops week") })

        val web = account.shown<MessageDetailFragment>().viewBinding.webView
        // The detail's WebView loads the URL the push carried.
        assertEquals(TestBackend.server!!.baseUrl() + "messages/m-7", waitFor("message page") { shadowOf(web).lastLoadedUrl })
        // A btfe link inside the message is taken over by the app instead of loaded, and it starts
        // the account screens at the communication preferences subpage.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, navigation("btfe://comm-settings")))
        val next = nextStarted(account)
        // The subpage arrives as a Parcelable extra under account_key_args; the !! fails if it is
        // absent.
        val args = next.getParcelableExtra("account_key_args", AccountNavigator.AccountArguments::class.java)!!
        assertEquals(AccountSubpage.CommPreferences, args.subpage)

        // A message page that fails to load shows an error; dismissing it closes the message.
        shadowOf(web).webViewClient.onReceivedError(web, navigation(TestBackend.server!!.baseUrl() + "messages/m-7"), object : WebResourceError() {
            // A host-lookup failure on the main frame is fed to the WebView client as a load
            // error.
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        val error = waitFor("load error") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Pressing OK in the error dialog closes the detail, and the message center shows again.
        error.findViewById<View>(com.tornedex.btfe.R.id.okButton)!!.performClick()
        account.shown<MessageCenterFragment>()
    }

    @Test
    fun languageRowSendsTheUserToTheSystemLanguageSettings() {
        TestBackend.signIn()
        // Language preferences is a Compose screen, so taps go through tapText and waits through
        // waitForFrames.
        val account = openDeepLink(AccountSubpage.LanguagePreferences)
        val language = account.shown<LanguagePreferenceFragment>()
        tapText({ language.view }, account.getString(R.string.language_preference_app))
        // The dialog is a window of its own; its Continue click is heard in a composition effect.
        val dialog = waitForFrames("language dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The Continue button lives in the dialog's own decor view, not the fragment's, so the
        // root lambda points at that window.
        tapText({ dialog.window?.decorView }, account.getString(R.string.language_preference_continue_button))
        // waitForFrames rather than waitFor, because the click is handled in a composition effect
        // that only runs when frames advance.
        val settings = waitForFrames("system language settings") { shadowOf(account).nextStartedActivity }
        // Success means the system's locale settings screen was started.
        assertEquals(Settings.ACTION_LOCALE_SETTINGS, settings.action)
    }

    @Test
    fun manageCookiesShowsTheConsentGroupsAndKeepsAChoice() {
        TestBackend.signIn()
        // Opened from the plain account intent, so the hub is the first screen.
        val account = Robolectric.buildActivity(AccountActivity::class.java, AccountNavigator.createAccountIntent()).setup().get()
        tap(account.shown<AccountFragment>().viewBinding.legalAndPrivacyRow)
        val legal = account.shown<LegalAndPrivacyFragment>().viewBinding
        waitFor("legal rows") { legal.root.withText(account.getString(R.string.privacy_settings_title)) }
        ScreenDump.dump(account, "LegalAndPrivacy")
        tap(legal.manageCookiesRow)
        val privacy = account.shown<PrivacySettingsFragment>().viewBinding
        // The consent SDK starts with the splash screen; opened without it, the screen offers a refresh.
        waitFor("consent screen") { privacy.root.withText("Privacy Preference Center") ?: privacy.scrollView.takeIf { it.visibility == View.GONE } }
        // If the consent content is still hidden, the refresh button loads it; if it already
        // shows, no refresh is needed.
        if (privacy.scrollView.visibility == View.GONE) tap(privacy.refreshButton)
        waitFor("consent groups") { privacy.root.withText("Privacy Preference Center") }
        // Two seconds of looper time let the layout settle before it is dumped and measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ScreenDump.dump(account, "PrivacySettings")
        // The consent groups scroll inside the scroll view, the cookie-center line within the screen's width.
        assertTrue(generateSequence(privacy.functionalTechToggle as View) { it.parent as? View }.contains(privacy.scrollView))
        // The cookie-center line's left edge in the window plus its width must not pass the root's
        // width, so its right side is not cut off.
        assertTrue(IntArray(2).also { privacy.websitePreference.getLocationInWindow(it) }[0] + privacy.websitePreference.width <= privacy.root.width)
        // Scrolls to the bottom of the website preference row for the last dump.
        privacy.scrollView.scrollTo(0, privacy.websitePrefRow.bottom)
        ScreenDump.dump(account, "PrivacySettingsEnd")

        val functional = privacy.functionalTechToggle
        // The starting state is read first, so the test passes either way the consent was set; it
        // only needs the tap to flip it.
        val given = functional.isToggleChecked()
        tap(functional)
        waitFor("functional consent changed") { functional.takeIf { it.isToggleChecked() != given } }
    }

    @Test
    fun scanRemindersSaveCustomDaysToTheServer() {
        TestBackend.signIn()
        val account = openDeepLink(AccountSubpage.CommPreferences)
        val settings = account.shown<CommunicationSettingsFragment>().viewBinding
        // The scan-reminder toggle shows once the settings load; turning it on reveals the
        // my-reminders row.
        val scanToggle = settings.scanRemindersNotificationToggle
        waitFor("settings loaded") { scanToggle.takeIf { it.visibility == View.VISIBLE } }
        tap(scanToggle)
        val myReminders = waitFor("my reminders row") { settings.myRemindersRow.takeIf { it.visibility == View.VISIBLE } }
        tap(myReminders)

        val reminders = account.shown<ScanRemindersFragment>().viewBinding
        // Turning on customize is what later makes the saved cadence CUSTOM.
        tap(reminders.scanRemindersCustomizeRow)
        waitFor("customize on") { reminders.scanRemindersCustomizeToggle.takeIf { it.isChecked } }
        tap(reminders.scanRemindersDaysRow)
        // Only Monday is tapped, so Monday must be the single selected day.
        tap(reminders.scanRemindersDaysMonday)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ScreenDump.dump(account, "ScanRemindersDays")
        // The seven days in one row of the days group, Sunday first; only Monday draws as on.
        val days = reminders.run {
            listOf(scanRemindersDaysSunday, scanRemindersDaysMonday, scanRemindersDaysTuesday, scanRemindersDaysWednesday,
                scanRemindersDaysThursday, scanRemindersDaysFriday, scanRemindersDaysSaturday)
        }
        // All seven days must be visible, inside the days group and at the same top, so they sit
        // in one row.
        assertTrue(days.all { it.isShown && it.parent == reminders.scanRemindersDaysGroup && it.top == days[0].top })
        // Sorting by left edge leaves the list unchanged only if the screen order is Sunday to
        // Saturday.
        assertEquals(days.sortedBy { it.left }, days)
        assertEquals(listOf(false, true, false, false, false, false, false), days.map { it.isChecked })
        // Reads the background's current state drawable; the cast fails for any kind other than
        // GradientDrawable.
        val fills = days.map { (it.background.current as GradientDrawable).color }
        // Monday's fill differs from Sunday's, and removing Monday's colour leaves one colour
        // shared by the other six days.
        assertTrue(fills[1] != fills[0] && fills.minus(fills[1]).distinct().size == 1)
        // The time row is tapped before submit; no time value is checked.
        tap(reminders.scanRemindersTimeRow)
        tap(reminders.scanRemindersSubmitButton)

        // Polls the server until it reports a CUSTOM cadence, then expects Monday as the only
        // selected day.
        val saved = waitFor("saved reminders") {
            ((api.getCommunicationSettings().blockingGet() as NetworkResponse.Success).body.notificationPreferences.scanReminderPreferences)
                ?.takeIf { it.cadence == ReminderCadence.CUSTOM }
        }
        assertEquals(listOf("MONDAY"), saved.configuration?.selectedDays?.map { it.name })
    }

    @Test
    fun deleteAccountRemovesTheAccountAndReturnsToTheGate() {
        // The signed-in user's email is kept for the login attempt after deletion.
        val user = TestBackend.signIn()
        val account = Robolectric.buildActivity(AccountActivity::class.java, AccountNavigator.createAccountIntent()).setup().get()
        tap(account.shown<AccountFragment>().viewBinding.deleteAccount)
        val intent = nextStarted(account)
        assertEquals(DeleteAccountActivity::class.java.name, intent.component?.className)

        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java, intent).setup().get()
        // Two seconds of looper time let the layout settle before the dump and the position
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ScreenDump.dump(delete, "DeleteAccount")
        // The close toolbar on top, then the question above its answer field.
        with(delete.viewBinding) { assertTrue(deleteAccountToolbar.top == 0 && whyDeleteAccountText.bottom <= deleteAccountReason.top) }
        // A reason is typed before delete is pressed, and deletion is then confirmed in a dialog.
        delete.viewBinding.deleteAccountReason.setText("Moving away")
        tap(delete.viewBinding.deleteAccountButton)
        val confirm = waitFor("confirmation") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        confirm.findViewById<View>(com.tornedex.btfe.R.id.okButton)!!.performClick()

        val gate = nextStarted(delete)
        // After deletion the app starts onboarding, checked by class name only.
        assertEquals("com.tornedex.btfe.onboarding.ui.activity.OnboardingActivity", gate.component?.className)
        // Logging in again with the same email and password must not succeed, which shows the
        // account is gone on the server.
        val login = api.login(LoginRequest.createEmailRequest(user.email, TestBackend.PASSWORD)).blockingGet()
        assertFalse(login is NetworkResponse.Success)
    }

    @Test
    fun linkedPartnerShowsItsEarningsAndDisconnects() {
        TestBackend.signIn()
        // The partner is linked through the API first, with code c-7, so the screen opens on an
        // already linked partner.
        assertTrue(api.submitOAuthAuthorization("c-7", "partner-bigbox", "r-7").blockingGet() is NetworkResponse.Success)
        val account = openDeepLink(AccountSubpage.ConnectedAccounts("partner-bigbox"))
        val detail = account.shown<ConnectedAccountDetailFragment>().viewBinding
        // Waits until the skeleton placeholder stops showing, then the lifetime total must read
        // $0.00.
        waitFor("earnings") { detail.lifeTimeTotal.takeIf { detail.lifeTimeTotalSkeleton.visibility != View.VISIBLE } }
        assertEquals("\$0.00", detail.lifeTimeTotal.text.toString())

        tap(detail.disconnectButton)
        val confirm = waitFor("disconnect confirmation") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        confirm.findViewById<View>(com.tornedex.btfe.R.id.okButton)!!.performClick()
        // After the confirmation the detail closes back to the connected accounts list.
        account.shown<ConnectedAccountsFragment>()
        // Polls the server until exactly one partner with this client id reports itself unlinked.
        waitFor("partner disconnected") {
            (api.getPartners().blockingGet() as NetworkResponse.Success).body.single { it.getClientId() == "partner-bigbox" }.takeIf { !it.isLinked() }
        }
    }

    @Test
    fun manageSchoolsDeletesASwipedSavedSchool() {
        TestBackend.signIn()
        // School 1002 is fetched and set on the account, so the user ends up with two schools:
        // 1002 as current and the first school saved.
        val second = (api.getSchool("1002").blockingGet() as NetworkResponse.Success).body
        assertTrue(api.updateAccount(UpdateProfileRequest.ofSchool(second)).blockingGet() is NetworkResponse.Success)
        val account = Robolectric.buildActivity(AccountActivity::class.java, AccountNavigator.createAccountIntent()).setup().get()
        val hub = account.shown<AccountFragment>().viewBinding
        waitFor("school count") { account.window.decorView.texts().firstOrNull { it.contains("2 school") } }
        tap(hub.manageSchoolsRow)

        val list = account.shown<ManageSchoolsFragment>().viewBinding.manageSchoolsRecyclerView
        // The first school now shows as the saved row; the current school's row shows the other
        // name.
        val saved = waitFor("saved school row") { list.withText("Lincoln Elementary School") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ScreenDump.dump(account, "ManageSchoolsSaved")
        // The saved school's name has at least the current one's width (which leaves room for its check mark), and the
        // add row is still in view below it.
        assertTrue(saved.width >= list.withText("Washington Middle School")!!.width)
        val add = list.withText(account.getString(R.string.manage_schools_add_a_school))!!
        // The add row must be fully visible: its visible rect on screen is as tall as the view.
        assertTrue(Rect().let { add.getGlobalVisibleRect(it) && it.height() == add.height })
        // Swiping the saved school's row asks for confirmation in a dialog.
        swipeLeft(list, saved)
        val confirm = waitForFrames("delete confirmation") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        confirm.findViewById<View>(com.tornedex.btfe.R.id.okButton)!!.performClick()
        // Once confirmed, the server's saved schools must become empty.
        waitFor("school deleted on the server") {
            (api.getUser().blockingGet() as NetworkResponse.Success).body.takeIf { it.savedSchools.isEmpty() }
        }
        // The current school is untouched by the deletion and is still 1002.
        assertEquals(1002, (api.getUser().blockingGet() as NetworkResponse.Success).body.currentSchool.id)
    }

    @Test
    fun editProfileSavesANewZipToTheServer() {
        TestBackend.signIn()
        val account = Robolectric.buildActivity(AccountActivity::class.java, AccountNavigator.createAccountIntent()).setup().get()
        tap(account.shown<AccountFragment>().viewBinding.profileRow)
        val profile = account.shown<ProfileFragment>()
        // The profile's zip row is a Compose node, found by the zip it shows, 55401.
        tapText({ profile.view }, "55401")

        val zip = account.shown<ChangeZipFragment>().viewBinding
        zip.changeZipInput.setText("60614")
        // The confirm button is waited for until shown, then tapped.
        tap(waitFor("save button") { zip.changeZipConfirmButton.takeIf { it.isShown } })
        // Polls getUser until the server's zip reads 60614.
        waitFor("new zip on the server") {
            (api.getUser().blockingGet() as NetworkResponse.Success).body.takeIf { it.zip == "60614" }
        }
    }
}
