package com.tornedex.btfe.home

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.home.ui.activity.FragmentContainerActivity
import com.tornedex.btfe.home.ui.activity.NoEarningsFoundActivity
import com.tornedex.btfe.testing.ScreenDump
import com.tornedex.btfe.testing.TestBackend
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Home screens besides the main one, each opened with the intent its caller in the app builds
 * (MainUIActivity builds both: after a scan that earned nothing, and for the digital-receipt choice), for a
 * signed-in account against the stand-in server.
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

    @Test
    fun fragmentHostShowsTheDigitalReceiptRetailers() {
        TestBackend.signIn()
        val display = FragmentContainerActivity.FragmentDisplay.DigitalReceiptsRetailers("attempt-9")
        val host = Robolectric.buildActivity(FragmentContainerActivity::class.java, FragmentContainerActivity.createIntent(app, display)).setup().get()
        val list = waitFor("retailers") {
            host.findViewById<RecyclerView>(com.tornedex.btfe.scan.R.id.digitalReceiptRetailersRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        assertTrue(list.adapter!!.itemCount > 0)
    }
}
