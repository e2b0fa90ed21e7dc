package com.tornedex.btfe.missingearnings.ui.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.missingearnings.R
import com.tornedex.btfe.missingearnings.ui.fragment.QuantitySelectorBottomSheet
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.navigation.intent.ReportMissingEarningsNavigation
import com.tornedex.btfe.network.request.UploadReceiptRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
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
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Report missing earnings as the earnings detail opens it (ReportMissingEarningsNavigation), for a
 * receipt uploaded to the stand-in server by a signed-in account: a credited line's quantity is
 * corrected and the report is sent to POST receipts/{id}/report.
 */
@RunWith(RobolectricTestRunner::class)
class ReportMissingEarningsActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    private val api get() = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent.boxTopsApiService

    private fun uploadedReport(): EarningsReport {
        TestBackend.signIn()
        val today = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        val request = Gson().fromJson("""{"platform":"Android","platformVersion":"15","deviceManufacturer":"robolectric",
            "deviceModel":"robolectric","appVersion":"1","receipt":{"retailerId":7,"blinkReceiptId":"blink-9",
            "receiptDate":{"value":"$today","confidence":1},"products":[
            {"productNumber":{"value":"016000275287"},"quantity":{"value":2},"productName":"Honey Oat"},
            {"upc":"999","productName":"Milk"}]}}""", UploadReceiptRequest::class.java)
        val uploaded = api.uploadReceipt(request).blockingGet() as NetworkResponse.Success
        return (api.getFullReceipt(uploaded.body.receiptId).blockingGet() as NetworkResponse.Success).body
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("condition not met in time", condition())
    }

    private fun RecyclerView.rowWithText(text: String): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { row -> row.findTextView(text) != null }

    private fun View.findTextView(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findTextView(text) }
        else -> null
    }

    @Test
    fun correctingACreditedQuantitySendsTheReport() {
        val report = uploadedReport()
        val ids = ReportMissingEarningsAnalyticsIds(null, "session", report.receiptId, report.blinkReceiptId)
        val intent = ReportMissingEarningsNavigation.createIntent(report, ids, false, false)
        val activity = Robolectric.buildActivity(ReportMissingEarningsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.missingEarningsRecyclerView)!!
        val submit = activity.findViewById<View>(R.id.missingEarningsSubmitButton)!!

        waitUntil { list.rowWithText("Honey Oat") != null && list.rowWithText("Milk") != null }
        assertTrue(!submit.isEnabled)

        list.rowWithText("Honey Oat")!!.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("QuantitySelectorBottomSheet") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("QuantitySelectorBottomSheet") as QuantitySelectorBottomSheet
        val picker = sheet.requireView().findViewById<android.widget.NumberPicker>(R.id.quantity_picker)!!
        picker.value = 3
        sheet.requireView().findViewById<View>(R.id.update_button)!!.apply { isEnabled = true }.performClick()

        waitUntil { submit.isEnabled }
        submit.performClick()
        waitUntil { activity.isFinishing }

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val updated = result.resultIntent.getParcelableExtra<EarningsReport>("updatedEarningsReport")!!
        // The server takes one report per receipt.
        assertEquals(false, updated.reportMissingEarningsEligible)
    }
}
