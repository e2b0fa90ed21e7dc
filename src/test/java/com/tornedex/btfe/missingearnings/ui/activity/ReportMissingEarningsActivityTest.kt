package com.tornedex.btfe.missingearnings.ui.activity

import com.google.gson.Gson
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.navigation.intent.ReportMissingEarningsNavigation
import com.tornedex.btfe.network.request.UploadReceiptRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
import com.tornedex.btfe.testing.TestBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Report missing earnings as the earnings detail opens it (ReportMissingEarningsNavigation), for a
 * receipt uploaded to the stand-in server by a signed-in account. Its component asks the receipt SDK
 * for the missed-earnings client, and the SDK's licence check refuses it (no key is made here).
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

    @Test
    fun theReportScreenStopsAtTheReceiptSdkLicence() {
        val report = uploadedReport()
        val ids = ReportMissingEarningsAnalyticsIds(null, "session", report.receiptId, report.blinkReceiptId)
        val intent = ReportMissingEarningsNavigation.createIntent(report, ids, false, false)
        assertEquals(ReportMissingEarningsActivity::class.java.name, intent.component?.className)
        // The activity's component builds the missed-earnings client, which the SDK refuses while
        // no licence key is installed (the licence check stays in force).
        val refusal = assertThrows(IllegalArgumentException::class.java) {
            Robolectric.buildActivity(ReportMissingEarningsActivity::class.java, intent).setup()
        }
        assertTrue(refusal.message!!.contains("BlinkReceiptEarningSdk.initialize()"))
    }
}
