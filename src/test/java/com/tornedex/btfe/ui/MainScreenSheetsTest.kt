/*
 * Drives the main screen in Robolectric the way a launch reaches it, then checks the sheets it
 * shows. Each test sets its inputs first: published Remote Config, a signed-in backend user,
 * preference flags or notification state. It then calls openMain, which runs the splash, takes the
 * intent the splash starts for MainUIActivity and builds that activity from it. Sheets are found
 * with sheet, which searches the whole fragment tree, and are awaited with waitFor, and clicks on
 * their views drive each next step. The backend runs once for the whole class, and the published
 * config is emptied after every test.
 */
package com.tornedex.btfe.ui

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.kochava.tracker.Tracker
import com.tornedex.btfe.R
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.home.ui.activity.MainUIActivity
import com.tornedex.btfe.home.waitFor
import com.tornedex.btfe.service.analytics.KochavaEvent
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.ui.common.ConnectedAccountsPartnerErrorsDialogFragment
import com.tornedex.btfe.ui.common.FeedbackBottomSheet
import com.tornedex.btfe.ui.common.FeedbackBottomSheetFragment
import com.tornedex.btfe.ui.notification.NotificationPermissionBottomSheet
import com.tornedex.btfe.ui.scan.ScanMenuBottomSheet
import com.tornedex.btfe.ui.splash.SplashScreenActivity
import org.junit.After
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
 * The sheets of the main screen, reached as the app reaches them: a signed-in start through the splash. The
 * main screen pushes the app shortcuts, and the scan shortcut opens the scan menu; the home feed's start
 * checks show the feedback rating sheet (Remote Config), the partner-errors sheet (a linked partner listed
 * with earnings errors) and the notification primer (notifications off).
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenSheetsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    /**
     * Read anew on each access, since Robolectric sets up a fresh application for each test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Empties the published Remote Config after each test, so keys set by one test are not seen by
     * the next.
     */
    @After
    fun unpublish() = RemoteConfigServer.publish(emptyMap())

    /** The launcher splash (or a shortcut's intent to it) routes the signed-in user to the main screen. */
    private fun openMain(intent: Intent? = null): MainUIActivity {
        // A null intent builds the splash as a plain launcher start, and setup takes it through
        // create, start and resume.
        Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup()
        // nextStartedActivity removes each intent it returns, so intents started for other
        // activities are passed over until one names MainUIActivity.
        val started = waitFor("main screen intent") {
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainUIActivity::class.java.name }
        }
        // Robolectric does not launch an activity that another one starts, so the main screen is
        // built by hand from the captured intent, keeping its extras and data.
        return Robolectric.buildActivity(MainUIActivity::class.java, started).setup().get()
    }

    /**
     * Flattens depth first, each fragment before its children, so a sheet hosted in a child
     * fragment manager is found as well as one added to the activity.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Null while no fragment of type T is added or while its view is not yet created, so waitFor
     * keeps polling until the sheet is on screen.
     */
    private inline fun <reified T : Fragment> MainUIActivity.sheet(): View? =
        supportFragmentManager.all().filterIsInstance<T>().firstOrNull { it.isAdded }?.view

    @Test
    fun theScanShortcutPushedByTheMainScreenOpensTheScanMenu() {
        TestBackend.signIn()
        openMain()
        // The main screen pushes its shortcuts after it opens, so the scan shortcut is waited for
        // and matched by the data of its intent.
        val shortcut = waitFor("scan shortcut") {
            ShortcutManagerCompat.getDynamicShortcuts(app).firstOrNull { it.intent.dataString == "btfe://scan" }
        }
        // Exactly three dynamic shortcuts are expected once the scan shortcut is present.
        assertEquals(3, ShortcutManagerCompat.getDynamicShortcuts(app).size)

        // The shortcut's intent goes back through the splash, as a launcher tap would, and the
        // main screen it reaches opens the scan menu.
        val main = openMain(shortcut.intent)
        val menu = waitFor("scan menu") { main.sheet<ScanMenuBottomSheet>() }
        menu.requireViewById<View>(R.id.scanMenuPaperReceiptButton).performClick()
        // A user who has not scanned yet gets the scan walkthrough first.
        waitFor("scan walkthrough") {
            shadowOf(app).nextStartedActivity
                ?.takeIf { it.component?.className == "com.tornedex.btfe.scan.ui.activity.ScanWalkthroughActivity" }
        }
    }

    @Test
    fun aHomeFeedbackComponentAsksForARatingThenAResponse() {
        // Status true turns the component on, trigger home_view ties it to the home feed, and the
        // title is expected verbatim on the rating sheet.
        RemoteConfigServer.publish(
            mapOf(
                "feedback_component_status" to "true",
                "feedback_component_id" to "fb-1",
                "feedback_component_title" to "How do you like the new feed?",
                "feedback_component_trigger" to "home_view",
            ),
        )
        TestBackend.signIn()
        val main = openMain()
        val rating = waitFor("rating sheet") { main.sheet<FeedbackBottomSheetFragment>() }
        assertEquals("How do you like the new feed?", rating.requireViewById<TextView>(R.id.title).text.toString())
        // The rating is set directly on the bar, as 4 stars, before submitting.
        rating.requireViewById<RatingBar>(R.id.ratingBar).rating = 4f
        rating.requireViewById<View>(R.id.submitButton).performClick()

        // Submitting the rating leads to a second sheet, of a different type, that takes a written
        // response.
        val response = waitFor("response sheet") { main.sheet<FeedbackBottomSheet>() }
        response.requireViewById<EditText>(R.id.responseEditText).setText("More offers, please")
        response.requireViewById<View>(R.id.submitButton).performClick()
        // The flow is done once the tracker has sent an event whose name equals that of
        // KochavaEvent.FeedbackSubmission.
        waitFor("feedback event") {
            Tracker.getInstance().sentEvents.firstOrNull { it.eventName == KochavaEvent.FeedbackSubmission.eventName }
        }
    }

    @Test
    fun aLinkedPartnerWithEarningsErrorsShowsThePartnerErrorsSheet() {
        // The value is JSON that lists partners, each with an id and its error kinds; this entry
        // marks the partner linked below with EARNINGS.
        RemoteConfigServer.publish(
            mapOf("connected_accounts_partner_errors" to """{"partners":[{"id":"partner-bigbox","errors":["EARNINGS"]}]}"""),
        )
        TestBackend.signIn()
        // The application exposes its dependency graph, which gives the test the same API service
        // and preferences the app uses.
        val component = (app as AppComponentHolder).appComponent
        // blockingGet waits for the authorization call to finish, so the partner is linked before
        // the main screen opens.
        component.boxTopsApiService.submitOAuthAuthorization("code-1", "partner-bigbox", "refresh-1").blockingGet()
        component.userPreferences.isHasSeenWelcomeModal = true

        val main = openMain()
        val sheet = waitFor("partner errors sheet") { main.sheet<ConnectedAccountsPartnerErrorsDialogFragment>() }
        // The expected text is the app's single-partner message, formatted with the partner's
        // display name.
        assertEquals(
            app.getString(R.string.connected_accounts_partner_errors_dialog_home_single_partner_message, "Big Box Rewards"),
            sheet.requireViewById<TextView>(R.id.message).text.toString(),
        )
    }

    @Test
    fun withNotificationsOffTheHomeShowsTheNotificationPrimer() {
        // Turns notifications off on the shadowed NotificationManager, which is the state the
        // primer is shown for.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        TestBackend.signIn()
        (app as AppComponentHolder).appComponent.userPreferences.apply {
            // These flags are set before openMain, so the home start finds the welcome modal, the
            // initial challenge announcement and challenges 1 and 2 already seen.
            isHasSeenWelcomeModal = true
            isHasSeenInitialChallengeAnnouncement = true
            seenMonthlyChallenges = listOf("1", "2")
        }

        val main = openMain()
        val primer = waitFor("notification primer") { main.sheet<NotificationPermissionBottomSheet>() }
        // With notifications off, the primer shows its unknown-state title.
        assertEquals(app.getString(R.string.notification_permission_bottom_sheet_unknown_title), primer.requireViewById<TextView>(R.id.titleTextView).text.toString())
        primer.requireViewById<View>(R.id.askMeLaterButton).performClick()
        // waitFor waits for a non-null result, so the block yields Unit once the sheet is gone and
        // null while it still shows.
        waitFor("primer closed") { if (main.sheet<NotificationPermissionBottomSheet>() == null) Unit else null }
    }
}
