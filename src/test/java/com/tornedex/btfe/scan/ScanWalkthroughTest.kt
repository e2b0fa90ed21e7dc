package com.tornedex.btfe.scan

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tornedex.btfe.R
import com.tornedex.btfe.navigation.intent.ScanLaunchArguments
import com.tornedex.btfe.navigation.intent.ScanWalkthroughNavigation
import com.tornedex.btfe.scan.ui.activity.ScanWalkthroughActivity
import com.tornedex.btfe.testing.ScreenDump
import com.tornedex.btfe.testing.TestBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * The scan walkthrough, opened with the intent the app's screens build: its step's next button shows
 * once the animation ends, and with the camera allowed, Skip leaves the walkthrough for the scan
 * screen of the same session.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanWalkthroughTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    @Test
    fun skipWithTheCameraAllowedOpensTheScanScreen() {
        TestBackend.signIn()
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(
            ScanWalkthroughActivity::class.java,
            ScanWalkthroughNavigation.createWalkthroughIntent("session-7")
        ).setup().get()

        // Once the first step's animation ends, the round next button shows its arrow and says what it does.
        // Lottie loads the animation on its own thread, so the looper runs until that has come back.
        val next = activity.requireViewById<FloatingActionButton>(R.id.advanceWizardButton)
        val shownBy = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            if (!next.isShown) Thread.sleep(20)
        } while (!next.isShown && System.currentTimeMillis() < shownBy)
        ScreenDump.dump(activity, "ScanWalkthrough")
        assertTrue(next.isShown)
        assertNotNull(next.drawable)
        assertEquals(activity.getString(com.tornedex.btfe.scan.R.string.scan_walk_next_content_description), next.contentDescription)

        activity.requireViewById<View>(R.id.skip_text).performClick()

        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
            if (started == null) Thread.sleep(20)
        }
        assertEquals("com.tornedex.btfe.scan.ui.activity.ScanActivity", started?.component?.className)
        @Suppress("DEPRECATION")
        assertEquals("session-7", started?.getParcelableExtra<ScanLaunchArguments>("scan_nav_key_args")?.scanSessionId)
        assertTrue(activity.isFinishing)
    }
}
