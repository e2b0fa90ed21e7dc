package com.tornedex.btfe.service.analytics

import android.content.Intent
import android.os.Looper
import com.kochava.tracker.Tracker
import com.melvalor.android.internal.ServiceLocator
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.ui.splash.SplashScreenActivity
import org.json.JSONArray
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** From the app's start: the analytics service that DI builds hands its events on to Kochava and Melvalor. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsStartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    @Test
    fun trackedEventsReachTheTrackers() {
        val component = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent
        val tracker = Tracker.getInstance()
        // The test never starts the tracker itself, so it must already be started by the app's own
        // start.
        assertTrue(tracker.isStarted)
        component.analyticsService.trackAccountView()
        // The match is by event name, so other events sent during start do not affect the check.
        assertTrue(tracker.sentEvents.any { it.eventName == KochavaEvent.AccountView.eventName })
        val melvalorActions = ServiceLocator.getMessageManager().sentEvents.map { it.optString("action") }
        // The list of actions is the failure message, so a failure shows what was sent.
        assertTrue(melvalorActions.toString(), melvalorActions.any { it.contains("AccountView") })
    }

    @Test
    fun aClickOnAMelvalorNotificationIsTracked() {
        val app = RuntimeEnvironment.getApplication()
        // These two extras mark the intent as a notification click, and exp-7 is the id looked for
        // in the stats afterwards.
        val click = Intent(app, SplashScreenActivity::class.java).putExtra("evg-eid", "exp-7").putExtra("evg-piks", "p1")
        Robolectric.buildActivity(SplashScreenActivity::class.java, click).setup()
        // Idling runs work posted during setup, so events sent after the splash starts are
        // recorded before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Only events with a non-empty stats string are kept, and each is parsed as a JSON array
        // whose first object should carry the eid.
        val stats = ServiceLocator.getMessageManager().sentEvents.map { it.optString("stats") }.filter { it.isNotEmpty() }
        assertTrue(stats.toString(), stats.any { JSONArray(it).getJSONObject(0).optString("eid") == "exp-7" })
    }
}
