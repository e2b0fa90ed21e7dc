/*
 * The splash screen is launched with a view intent for a forgot-password link whose creative_id is
 * left as a literal placeholder. The main looper is then idled until the application records a
 * started activity or 15 seconds pass. After that the test checks three things: the Tracker has
 * started, the logged campaign launch has an empty creative id, and onboarding was opened with the
 * ForgotPassword action in its parcelled arguments.
 */
package com.tornedex.btfe.service.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.kochava.tracker.Tracker
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.ui.splash.SplashScreenActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A deep link opened on the splash goes through Kochava (KochavaLinksWrapper) to the screen it names; its campaign
 * launch is tracked, an unfilled `{...}` placeholder as a missing value.
 */
@RunWith(RobolectricTestRunner::class)
class KochavaDeeplinkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    @Test
    fun aForgotPasswordLinkOpensOnboardingAtForgotPassword() {
        val app: Application = RuntimeEnvironment.getApplication()
        // The braces stay in the query as sent, standing for a campaign value that was never
        // filled in.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("btfe://forgot-password?creative_id={creative}"))
            .setClass(app, SplashScreenActivity::class.java)
        Robolectric.buildActivity(SplashScreenActivity::class.java, link).setup()
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 15_000
        // The link may be resolved asynchronously, so the looper is idled repeatedly with short
        // sleeps between tries. If nothing starts before the deadline, started stays null and the
        // later assertions fail.
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
            if (started == null) Thread.sleep(50)
        }
        assertTrue(Tracker.getInstance().isStarted)
        // The campaign launch is tracked with the unfilled placeholder as a missing (empty) creative id.
        val launch = FirebaseAnalytics.getInstance(app).loggedEvents.last { it.key == "LaunchFromCampaign" }
        assertEquals("", launch.value.getString("CreativeId"))
        assertEquals("com.tornedex.btfe.onboarding.ui.activity.OnboardingActivity", started?.component?.className)
        // The class loader is set before the parcelable is read, so the onboarding arguments'
        // class can be found when the extras are unparcelled.
        started!!.setExtrasClassLoader(OnboardingIntents::class.java.classLoader)
        val args = started.getParcelableExtra<OnboardingIntents.OnboardingArguments>("onboarding_key_args")
        assertEquals(OnboardingIntents.OnboardingInitAction.ForgotPassword, args?.initAction)
    }
}
