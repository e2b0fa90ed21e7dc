package com.tornedex.btfe.home

import android.app.Application
import android.view.View
import com.tornedex.btfe.home.ui.activity.NoEarningsFoundActivity
import com.tornedex.btfe.testing.ScreenDump
import com.tornedex.btfe.testing.TestBackend
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Home screens besides the main one, opened with the intent its caller in the app builds
 * (MainUIActivity, after a scan that earned nothing), for a signed-in account against the stand-in
 * server. The fragment host for the digital-receipt choice is scan's DigitalReceiptsTest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun noEarningsFoundEntersTheSweepstakes() {
        TestBackend.signIn()
        val intent = NoEarningsFoundActivity.createIntent(app, null, "session-4", false)
        val screen = Robolectric.buildActivity(NoEarningsFoundActivity::class.java, intent).setup().get()
        val entered = app.getString(com.tornedex.btfe.home.R.string.no_earnings_sweepstakes_entered)
        screen.requireViewById<View>(com.tornedex.btfe.home.R.id.enterSweepstakesButton).performClick()
        waitFor("entry confirmed") { screen.window.decorView.withText(entered) }
        ScreenDump.dump(screen)
    }
}
