package com.tornedex.btfe.home

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.home.ui.activity.MainUIActivity
import com.tornedex.btfe.home.ui.fragment.FeaturedFragment
import com.tornedex.btfe.home.ui.fragment.ProductsFragment
import com.tornedex.btfe.home.viewmodel.ProductsState
import com.tornedex.btfe.testing.ScreenDump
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
import org.robolectric.annotation.GraphicsMode

/**
 * The main screen as the app reaches it: a signed-in user starts the launcher splash, which routes to
 * MainUIActivity. Its feed tab loads the stand-in server's featured feed (earnings card, monthly
 * challenge), and its products tab loads the categories.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    @Test
    fun signedInStartOpensTheMainScreenWithItsFeedAndProducts() {
        TestBackend.signIn()
        val app: Application = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val started: Intent = waitFor("activity started by the splash") { shadowOf(app).nextStartedActivity }
        assertEquals(MainUIActivity::class.java.name, started.component?.className)

        val main = Robolectric.buildActivity(MainUIActivity::class.java, started).setup().get()
        val root = main.window.decorView
        waitFor("the monthly challenge card") { root.withText("Scan 3 receipts this month") }
        assertTrue(root.texts().contains("Lincoln Elementary School"))
        ScreenDump.dump(main)
        // The feed opens at its top: the earnings card is its first row, wholly on screen.
        val feed = main.supportFragmentManager.fragments.filterIsInstance<FeaturedFragment>().single()
        val list = feed.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(0, (list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())

        // The products tab (page 1 of the pager) asks the server for the categories.
        val products = waitFor("products tab") {
            main.supportFragmentManager.fragments.filterIsInstance<ProductsFragment>().firstOrNull()
        }
        val categories = waitFor("categories") {
            (products.viewModel.currentState as ProductsState).categories.takeIf { it.isNotEmpty() }
        }
        assertEquals("Cereal", categories.first().name)

        // The feed's one page holds everything: scrolling to its end asks the server for no more
        // (the first page again would show each item twice).
        val shown = feed.totalCount
        list.scrollBy(0, list.computeVerticalScrollRange())
        // A next page would come after the processor's 750 ms minimum request time.
        Thread.sleep(1_500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, feed.totalCount)
    }
}
