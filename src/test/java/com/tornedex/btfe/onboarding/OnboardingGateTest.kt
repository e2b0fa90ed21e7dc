package com.tornedex.btfe.onboarding

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.onboarding.ui.activity.OnboardingActivity
import com.tornedex.btfe.onboarding.ui.fragment.BottomSheetFragment
import com.tornedex.btfe.testing.ScreenDump
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.ui.splash.SplashScreenActivity
import com.tornedex.btfe.utility.FeatureFlag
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
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The onboarding gate as the app opens it: the splash on a fresh install hands over to
 * OnboardingActivity, which shows the social gate. After an account is deleted the gate opens with
 * the account-deleted sheet. With the app-preview flag on, the gate's preview button opens the
 * preview sheet.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingGateTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()

        fun waitFor(what: String, condition: () -> Boolean) {
            // Generous: on a busy machine a step with the server and drawn screens can take many seconds.
            val deadline = System.currentTimeMillis() + 30_000
            while (!condition()) {
                assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
                // Bounded in time, so later delayed tasks (throttled taps, timers) stay queued.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
        }

        /** The start as SplashStartTest follows it: the splash ends in an intent to onboarding. */
        fun gateFromSplash(link: Intent? = null): OnboardingActivity {
            val app = RuntimeEnvironment.getApplication()
            Robolectric.buildActivity(SplashScreenActivity::class.java, link).setup()
            var started: Intent? = null
            waitFor("the splash to start onboarding") {
                started = shadowOf(app).nextStartedActivity
                started != null
            }
            assertEquals(OnboardingActivity::class.java.name, started!!.component?.className)
            val activity = Robolectric.buildActivity(OnboardingActivity::class.java, started).setup().get()
            waitFor("the social gate") { activity.fragment("SocialGateFragment")?.view != null }
            return activity
        }

        fun FragmentActivity.fragment(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)
    }

    @Test
    fun freshInstallShowsTheSocialGate() {
        val activity = gateFromSplash()
        ScreenDump.dump(activity, "OnboardingGate")
    }

    @Test
    fun deletedAccountOpensTheGateWithTheDeletedSheet() {
        // DeleteAccountActivity's intent after the server deleted the account.
        val intent = OnboardingIntents.buildNewTaskIntent()
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        waitFor("the account-deleted sheet") {
            (activity.fragment("AccountDeletedBottomSheet") as? BottomSheetFragment)?.view != null
        }
        assertTrue(activity.fragment("SocialGateFragment") != null)
    }

    @Test
    fun withAppPreviewOnThePreviewButtonOpensThePreviewSheet() {
        TestBackend.turnOn(FeatureFlag.AppPreview)
        val activity = gateFromSplash()
        val gate = activity.fragment("SocialGateFragment")!!
        val button = gate.requireView().findViewById<View>(R.id.previewButton)!!
        waitFor("the preview button") { button.visibility == View.VISIBLE }
        Thread.sleep(350)
        button.performClick()
        // The sheet's Lottie hotspots ask for a new frame at once after each frame, so the looper
        // never idles: run it one task at a time, a bounded number of times.
        val looper = shadowOf(Looper.getMainLooper())
        var tasks = 0
        while (gate.childFragmentManager.findFragmentByTag("app_preview_bottom_sheet")?.view == null) {
            assertTrue("no preview sheet", tasks++ < 5_000)
            looper.runOneTask()
        }
    }
}
