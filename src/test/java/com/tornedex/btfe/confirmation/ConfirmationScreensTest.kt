package com.tornedex.btfe.confirmation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.microblink.core.Product
import com.microblink.core.Retailer
import com.microblink.core.ScanResults
import com.microblink.core.StringType
import com.tornedex.btfe.blinkbase.extensions.toReceipt
import com.tornedex.btfe.confirmation.ui.activity.ConfirmationActivity
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.home.texts
import com.tornedex.btfe.home.withText
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.navigation.intent.ConfirmationNavigator
import com.tornedex.btfe.navigation.intent.NextBestActionNavigator
import com.tornedex.btfe.navigation.intent.ScanLaunchArguments
import com.tornedex.btfe.network.request.UploadReceiptRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.testing.ScreenDump
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.ui.common.BottomSheetFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * The screens after a scan, opened as the home screen opens them from the scan's results (the
 * confirmation and next-best-action navigators), with receipts the app submits to the stand-in
 * server: a failed receipt gets its error sheet and follow-up, a credited one its earnings and the
 * next-best-action card.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConfirmationScreensTest {
    companion object {
        private const val HONEY_OAT_UPC = "016000275287"

        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val services get() = (app as AppComponentHolder).appComponent

    /** Submits a scanned receipt through the app's API service, as the scan screen does. */
    private fun submit(blinkReceiptId: String, receiptDate: String?): EarningsReport {
        val scanned = ScanResults.newBuilder().blinkReceiptId(blinkReceiptId).retailerId(Retailer.UNKNOWN)
            .receiptDate(receiptDate?.let { StringType(it) })
            .products(listOf(Product.newBuilder().upc(HONEY_OAT_UPC).productName("Honey Oat Crunch 12oz").build()))
            .build()
        val upload = UploadReceiptRequest("Android", "15", "robolectric", "robolectric", "1", null, null, scanned.toReceipt())
        return (services.boxTopsApiService.uploadReceipt(upload).blockingGet() as NetworkResponse.Success).body
    }

    /** Runs the main looper a bounded while at a time (the screens' confetti never idles) until [found] gives a value. */
    private fun <T> await(what: String, found: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    @Test
    // A phone-sized screen: the sheet opens at its peek height, which Robolectric's small default screen cuts short.
    @Config(qualifiers = "w360dp-h740dp")
    fun aReceiptWithoutItsDateGetsTheMissingInformationSheetAndIsScannedAgain() {
        TestBackend.signIn()
        val report = submit("blink-confirmation-undated", null)
        val intent = ConfirmationNavigator.createConfirmationIntent("scan-confirmation-2", report, 200)

        val activity = Robolectric.buildActivity(ConfirmationActivity::class.java, intent).setup().get()
        val sheet = await("the missing information sheet") {
            activity.supportFragmentManager.findFragmentByTag("confirmation_error_sheet") as? BottomSheetFragment
        }
        val sheetView = await("the sheet's view") { sheet.dialog?.window?.decorView }
        assertTrue(sheetView.texts().contains(activity.getString(R.string.scan_data_missing_header)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ScreenDump.dump(sheet.dialog!!, "MissingInformationSheet")
        // The button's blue word reads on its light ripple surface.
        val scanAgain = sheetView.withText(activity.getString(R.string.scan_data_missing_scan_button)) as TextView
        assertTrue(ColorUtils.calculateContrast(scanAgain.currentTextColor, (scanAgain.parent as View).background.toBitmap(8, 8).getPixel(4, 4)) >= 3.0)

        (scanAgain.parent as View).performClick()

        val scan: Intent = await("the scan screen") { shadowOf(app).nextStartedActivity }
        assertEquals("com.tornedex.btfe.scan.ui.activity.ScanActivity", scan.component?.className)
        assertEquals(ScanLaunchArguments("scan-confirmation-2"), scan.getParcelableExtra("scan_nav_key_args", ScanLaunchArguments::class.java))
        // The scan's result goes to the home screen that opened this one.
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, scan.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDuplicateReceiptsReportErrorOpensTheSupportPageWithoutTheSessionToken() {
        TestBackend.signIn()
        val today = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        submit("blink-confirmation-twice", today)
        val report = submit("blink-confirmation-twice", today)
        val intent = ConfirmationNavigator.createConfirmationIntent("scan-confirmation-3", report, 200)

        val activity = Robolectric.buildActivity(ConfirmationActivity::class.java, intent).setup().get()
        val sheet = await("the duplicate receipt sheet") {
            activity.supportFragmentManager.findFragmentByTag("confirmation_error_sheet") as? BottomSheetFragment
        }
        val sheetView = await("the sheet's view") { sheet.dialog?.window?.decorView }
        (sheetView.withText(activity.getString(R.string.conf_error_report_error_button))!!.parent as View).performClick()

        val browser: Intent = await("the support page") { shadowOf(app).nextStartedActivity }
        assertFalse(browser.dataString, browser.dataString!!.contains(services.repositoryService.refreshToken!!))
    }

    @Test
    fun aCreditedReceiptShowsItsEarningsAndTheAppRatingCard() {
        // The confetti's frames then run only as the test moves the clock (it runs until drawn off screen).
        ShadowChoreographer.setPaused(true)
        TestBackend.signIn()
        // Three earlier successful scans (the home screen counts them) make the app-rating card due.
        services.userPreferences.successfulScans = 3
        val today = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        val report = submit("blink-nba-credited", today)
        val intent = NextBestActionNavigator.createNextBestActionIntent(report, "scan-nba-1")

        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        val root = activity.window.decorView
        val list = root.requireViewById<RecyclerView>(R.id.earningsRecyclerView)
        await("the earnings list") { list.adapter?.itemCount?.takeIf { it > 0 } }
        val card = root.requireViewById<android.widget.TextView>(R.id.collapsedMessage)
        await("the app-rating card") { card.text.toString().takeIf { it.startsWith(activity.getString(R.string.nba_app_rating_title)) } }
        // The screen settles before the list is scrolled: the confetti ends (the close icon shows)
        // and the card has animated in, so no late animation overlaps the steps below.
        await("the confetti's end") { root.requireViewById<Toolbar>(R.id.toolbar).navigationIcon }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ScreenDump.dump(activity)

        // Scrolled to its end, the list shows the receipt's product, and its last row lies within the window.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotNull(root.withText("Honey Oat Crunch 12oz"))
        val giveCredit = root.withText(activity.getString(R.string.earnings_give_credit_button))!!
        val at = IntArray(2).also(giveCredit::getLocationInWindow)
        assertTrue("${at[1] + giveCredit.height} > ${root.height}", at[1] + giveCredit.height <= root.height)
        ScreenDump.dump(activity, "NextBestActionListEnd")

        root.requireViewById<View>(R.id.expandedActionButton).performClick()

        val store: Intent = await("the app store") { shadowOf(app).nextStartedActivity }
        assertEquals(activity.getString(R.string.app_store_url), store.dataString)
        await("the rating remembered") { services.userPreferences.isHasUserRatedApp.takeIf { it } }
    }
}
