/*
 * Boots the app under Robolectric with the backend server running, builds the splash activity
 * through its full lifecycle, and drains the main looper until the splash starts another activity
 * or 15 seconds pass. The server starts once before the class's tests and stops after all of them,
 * so it is up for the whole time the splash runs.
 */
package com.tornedex.btfe.ui.splash

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.tornedex.btfe.ui.BtfeApplication
import com.tornedex.btfe.testing.ScreenDump
import com.tornedex.btfe.testing.TestBackend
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

/**
 * The start as Android runs it: the manifest's BtfeApplication, then the launcher splash against the
 * API stand-in server. On a fresh install the splash leads to the onboarding gate.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashStartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    @Test
    fun freshInstallLeadsToOnboarding() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Robolectric must have built the manifest's application class rather than a plain
        // Application, so the app's own start-up has run before the splash is created.
        assertTrue(app is BtfeApplication)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        ScreenDump.dump(splash)
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 15_000
        // Draining the main looper runs only work that is already posted, so the loop pairs each
        // drain with a short sleep in which other threads can post more. At 50 ms a sleep, the 15
        // s deadline gives about 300 rounds.
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
            if (started == null) Thread.sleep(50)
        }
        // If the deadline passes with nothing started, started?.component gives null, which cannot
        // match the class name, so the test fails here too.
        assertEquals("com.tornedex.btfe.onboarding.ui.activity.OnboardingActivity", started?.component?.className)
    }
}
