package com.tornedex.btfe.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.home.ui.activity.FeedSettingsActivity
import com.tornedex.btfe.home.ui.activity.MainUIActivity
import com.tornedex.btfe.home.ui.activity.NoEarningsFoundActivity
import com.tornedex.btfe.home.ui.activity.OfferDetailsActivity
import com.tornedex.btfe.home.ui.activity.OffersActivity
import com.tornedex.btfe.home.ui.activity.WhatsNewActivity
import com.tornedex.btfe.home.ui.adapter.FeaturedFeedAdapter
import com.tornedex.btfe.home.ui.adapter.HomeFeedItem
import com.tornedex.btfe.home.ui.adapter.OffersAdapter
import com.tornedex.btfe.home.ui.adapter.OffersItem
import com.tornedex.btfe.home.ui.fragment.FeaturedFragment
import com.tornedex.btfe.testing.ScreenDump
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.ui.splash.SplashScreenActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * Home screens besides the main one, for a signed-in account against the stand-in server: bonus offers and
 * what's new opened from the main screen's feed links, no earnings found with the intent MainUIActivity builds
 * after a scan that earned nothing. The fragment host for the digital-receipt choice is scan's DigitalReceiptsTest.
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

    private fun nextStarted(): Intent = waitFor("started activity") { shadowOf(app).nextStartedActivity }

    /** Taps the row showing [text]: its nearest ancestor that takes clicks. */
    private fun Activity.tapRow(text: String) {
        var view: View? = waitFor(text) { window.decorView.withText(text) }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /**
     * The launcher splash routes the signed-in user to the main screen; the feed's [row] (a link of its
     * "Explore" section) is tapped and the screen that it starts is returned.
     */
    private fun openFromTheFeed(row: HomeFeedItem): Intent {
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val started = waitFor("main screen") {
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainUIActivity::class.java.name }
        }
        val main = Robolectric.buildActivity(MainUIActivity::class.java, started).setup().get()
        val list = main.supportFragmentManager.fragments.filterIsInstance<FeaturedFragment>().single()
            .requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        val item = waitFor("the feed's $row row") {
            list.findViewHolderForAdapterPosition((list.adapter as FeaturedFeedAdapter).currentList.indexOf(row))?.itemView
        }
        item.requireViewById<View>(R.id.touchTarget).performClick()
        return nextStarted()
    }

    @Test
    fun bonusOffersOpenAnOffersDetailsAndTheFeedSettings() {
        TestBackend.signIn()
        val offersIntent = openFromTheFeed(HomeFeedItem.BonusOffers)
        assertEquals(OffersActivity::class.java.name, offersIntent.component?.className)
        val offers = Robolectric.buildActivity(OffersActivity::class.java, offersIntent).setup().get()
        offers.tapRow("Buy 2 cereals, get 10 bonus Box Tops")
        ScreenDump.dump(offers)
        // The last page ends in the caught-up row, which shows the caught-up layout, not the loading skeleton's.
        val offersList = offers.requireViewById<RecyclerView>(com.tornedex.btfe.home.R.id.recyclerView)
        assertEquals(OffersItem.CaughtUp, (offersList.adapter as OffersAdapter).currentList.last())
        offersList.scrollToPosition(offersList.adapter!!.itemCount - 1)
        val caughtUp = waitFor("the caught-up row") { offersList.findViewHolderForAdapterPosition(offersList.adapter!!.itemCount - 1)?.itemView }
        assertNull(caughtUp.findViewById<View>(com.tornedex.btfe.home.R.id.firstSkeleton))
        val details = nextStarted()
        assertEquals(OfferDetailsActivity::class.java.name, details.component?.className)
        val detail = Robolectric.buildActivity(OfferDetailsActivity::class.java, details).setup().get()
        // The sheet opens once the offer's picture (the stand-in's placeholder) has loaded: headline and products on screen.
        val headline = detail.requireViewById<View>(com.tornedex.btfe.home.R.id.headline)
        waitFor("the offer's sheet open") { headline.takeIf { it.getGlobalVisibleRect(Rect()) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        for (text in listOf("Buy 2 cereals, get 10 bonus Box Tops", "• Honey Oat Crunch 12oz", "• Cocoa Loops Family Size")) {
            assertTrue(text, detail.window.decorView.withText(text)!!.getGlobalVisibleRect(Rect()))
        }
        ScreenDump.dump(detail)

        // The offers screen drops a tap that comes within 300 ms of the last one: let that time pass.
        Thread.sleep(350)
        offers.requireViewById<View>(com.tornedex.btfe.home.R.id.settings).performClick()
        val settingsIntent = waitFor("feed settings") { nextStarted().takeIf { it.component?.className == FeedSettingsActivity::class.java.name } }
        val settings = Robolectric.buildActivity(FeedSettingsActivity::class.java, settingsIntent).setup().get()
        waitFor("retailers near the ZIP") { settings.window.decorView.withText("Big Box Store") }
        ScreenDump.dump(settings)
        assertTrue(settings.window.decorView.texts().contains("55401"))
        // Back leaves the settings.
        settings.onBackPressedDispatcher.onBackPressed()
        assertTrue("back finishes the feed settings", settings.isFinishing)
    }

    @Test
    fun whatsNewListsTheMarketingMessages() {
        TestBackend.signIn()
        val intent = openFromTheFeed(HomeFeedItem.WhatsNewLegacy)
        assertEquals(WhatsNewActivity::class.java.name, intent.component?.className)
        val whatsNew = Robolectric.buildActivity(WhatsNewActivity::class.java, intent).setup().get()
        waitFor("marketing message") { whatsNew.window.decorView.withText("Invite a friend") }
        ScreenDump.dump(whatsNew)
    }

    @Test
    fun noEarningsFoundEntersTheSweepstakes() {
        TestBackend.signIn()
        val intent = NoEarningsFoundActivity.createIntent(app, null, "session-4", false)
        val screen = Robolectric.buildActivity(NoEarningsFoundActivity::class.java, intent).setup().get()
        val entered = app.getString(com.tornedex.btfe.home.R.string.no_earnings_sweepstakes_entered)
        // Before a tap the button carries its word.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val button = screen.requireViewById<TextView>(com.tornedex.btfe.home.R.id.enterSweepstakesButton)
        assertEquals(app.getString(com.tornedex.btfe.home.R.string.no_earnings_sweepstakes_button), button.text.toString())
        ScreenDump.dump(screen, "NoEarningsFoundSweepstakes")
        button.performClick()
        waitFor("entry confirmed") { screen.window.decorView.withText(entered) }
        ScreenDump.dump(screen)
    }
}
