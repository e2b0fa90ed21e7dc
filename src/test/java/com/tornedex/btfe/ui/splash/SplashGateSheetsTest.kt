/*
 * Publishes Remote Config values, starts the splash, and follows the sheet the start opens, found
 * by its fragment tag and awaited with waitFor. The version tests set two thresholds against the
 * app's version. Being below the supported version gives the hard flow, and being below only the
 * recommended version gives the soft one. A null nextStartedActivity while a sheet shows confirms
 * the start is held there. The published values are reset to an empty map after each test.
 */
package com.tornedex.btfe.ui.splash

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.tornedex.btfe.R
import com.tornedex.btfe.home.waitFor
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.ui.common.BottomSheetFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The gate sheets of the start, driven by Remote Config: a minimum supported version above the app's stops the
 * start at the splash with the hard kill-switch sheet, whose update button (through the update dialog) sends the
 * user to the store; a soft technical-difficulties notice lets the start go on (to the pending link) once, when dismissed by a back press.
 */
@RunWith(RobolectricTestRunner::class)
class SplashGateSheetsTest {
    companion object {
        /**
         * Published as the store URL, then expected verbatim as the data of the store intent.
         */
        private const val STORE_URL = "https://play.google.com/store/apps/details?id=com.tornedex.btfe"

        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    @After
    fun unpublish() = RemoteConfigServer.publish(emptyMap())

    @Test
    fun anUnsupportedVersionShowsTheHardKillSwitch() {
        // With both thresholds at 5.0.0, the app is below the supported minimum as well as the
        // recommended one.
        RemoteConfigServer.publish(
            mapOf(
                "android_min_supported_version" to "5.0.0",
                "android_min_recommended_version" to "5.0.0",
                "android_play_store_url" to STORE_URL,
            ),
        )
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val sheet = waitFor("kill-switch sheet") { splash.supportFragmentManager.findFragmentByTag("kill_sheet") }
        // The cast fails the test if the fragment under that tag is of some other type.
        sheet as KillSwitchDialog
        assertNull(shadowOf(app).nextStartedActivity)

        sheet.requireView().findViewById<android.view.View>(R.id.primaryButton)!!.performClick()
        // ShadowAlertDialog tracks the latest android.app.AlertDialog shown, which is where the
        // update dialog is looked for.
        val update = waitFor("update dialog") { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals(splash.getString(R.string.kill_switch_hard_title), shadowOf(update).title.toString())
        // Accepting the update starts the store VIEW intent checked below.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val store = waitFor("store intent") { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(STORE_URL, store.dataString)
    }

    @Test
    fun anOptionalUpdateOffersTheUpdateWithoutForcingIt() {
        // The supported minimum of 1.0.0 is met while the recommended 5.0.0 is not, which leads to
        // the soft sheet.
        RemoteConfigServer.publish(
            mapOf(
                "android_min_supported_version" to "1.0.0",
                "android_min_recommended_version" to "5.0.0",
                "android_play_store_url" to STORE_URL,
            ),
        )
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val sheet = waitFor("kill-switch sheet") { splash.supportFragmentManager.findFragmentByTag("kill_sheet") }
        sheet.requireView().findViewById<android.view.View>(R.id.primaryButton)!!.performClick()
        val update = waitFor("update dialog") { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals(splash.getString(R.string.kill_switch_soft_title), shadowOf(update).title.toString())
        assertTrue(shadowOf(update).isCancelable)
        // The negative button declines the update, and after idling the dialog must no longer be
        // showing.
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(update.isShowing)
    }

    @Test
    fun aSoftTechnicalDifficultiesNoticeLetsTheStartGoOnOnceDismissed() {
        RemoteConfigServer.publish(
            mapOf(
                "technical_difficulties_status" to "true",
                "technical_difficulties_modal_title" to "Scheduled maintenance",
                "technical_difficulties_modal_body" to "Some features may be slow today.",
                "technical_difficulties_hard_stop" to "false",
            ),
        )
        val app = RuntimeEnvironment.getApplication()
        // The link is handed straight to the splash as its intent, with no manifest resolution,
        // and is the pending link the start goes on to.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("btfe://scan"))
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, link).setup().get()
        val sheet = waitFor("technical-difficulties sheet") { splash.supportFragmentManager.findFragmentByTag("technical_difficulties_sheet") }
        sheet as BottomSheetFragment
        assertEquals("Scheduled maintenance", sheet.requireView().findViewById<TextView>(R.id.titleTextView)!!.text.toString())
        assertNull(shadowOf(app).nextStartedActivity)

        // One back press (its down and up events) dismisses the notice; the pending link opens once.
        val events = sheet.observeActions().test()
        sheet.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        sheet.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // No user is signed in here, and the start that goes on opens onboarding.
        val started = waitFor("started activity") { shadowOf(app).nextStartedActivity }
        assertEquals("com.tornedex.btfe.onboarding.ui.activity.OnboardingActivity", started.component?.className)
        // About half a second of idling and sleeping gives late events, or a second start, time to
        // show up before the checks below.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // The back press is reported first and the dismissal second, with nothing else.
        events.assertValues(BottomSheetFragment.DialogEvent.BackButtonClicked, BottomSheetFragment.DialogEvent.DialogDismissed)
        // No second activity has been started, so the start went on only once.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
