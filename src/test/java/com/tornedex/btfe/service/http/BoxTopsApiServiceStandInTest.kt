package com.tornedex.btfe.service.http

import com.google.gson.Gson
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.models.Geolocation
import com.tornedex.btfe.network.response.ReceiptConfirmationStatus
import com.tornedex.btfe.network.request.UploadReceiptRequest
import com.tornedex.btfe.network.request.LoginRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.testing.TestBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** The app's own BoxTopsApiService, as the app's DI builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BoxTopsApiServiceStandInTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            // Three seconds instead of the default five minutes, so a token issued by signIn
            // expires within a single test.
            TestBackend.start(Duration.ofSeconds(3))
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    /**
     * This is a getter rather than a stored value, so each use reads the component of the
     * application built for the current test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent

    @Test
    fun signUpAndSignInStoreTheSession() {
        // A fixed e-mail is passed here, and the full name comes from the first and last names
        // that TestBackend's sign-up form sends.
        val user = TestBackend.signIn("lee@example.com")
        assertEquals("Pat Lee", user.fullName)
        assertEquals(user, component.repositoryService.currentUser)
        val wrong = component.boxTopsApiService.login(LoginRequest.createEmailRequest("lee@example.com", "wrong-one")).blockingGet()
        // Either refusal kind is accepted for the wrong password.
        assertTrue(wrong is NetworkResponse.Unauthorized || wrong is NetworkResponse.ServiceError)
    }

    @Test
    fun searchSchoolsByTextAndByLocation() {
        val api = component.boxTopsApiService
        val byText = api.searchForSchools("lincoln chicago", false).blockingGet() as NetworkResponse.Success
        assertEquals(1006, byText.body.data.schools.first().id)
        val byGeo = api.searchForSchoolsWithGeo(Geolocation(41.92, -87.65), false).blockingGet() as NetworkResponse.Success
        assertEquals(1004, byGeo.body.data.schools.first().id)
    }

    @Test
    fun anUploadedReceiptEarnsFromItsLines() {
        TestBackend.signIn()
        // The receipt is dated today in UTC, in the month/day/year form the request carries.
        val today = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        // The three lines differ in form: the first names its UPC as a productNumber with a
        // quantity of 2, the second gives a bare upc, and Milk has a three-digit upc.
        val request = Gson().fromJson("""{"platform":"Android","platformVersion":"15","deviceManufacturer":"robolectric",
            "deviceModel":"robolectric","appVersion":"1","receipt":{"retailerId":7,"blinkReceiptId":"blink-1",
            "receiptDate":{"value":"$today","confidence":1},"products":[
            {"productNumber":{"value":"016000275287"},"quantity":{"value":2},"productName":"Honey Oat"},
            {"upc":"016000487697","productName":"Cocoa Loops"},{"upc":"999","productName":"Milk"}]}}""", UploadReceiptRequest::class.java)
        val api = component.boxTopsApiService
        val uploaded = api.uploadReceipt(request).blockingGet() as NetworkResponse.Success
        val report = (api.getFullReceipt(uploaded.body.receiptId).blockingGet() as NetworkResponse.Success).body
        // The earnings are compared as a plain decimal string, so both the value and its two-place
        // scale must match.
        assertEquals("0.40", report.earningsInDollars.toPlainString())
        assertEquals("Milk", report.uncreditedLineItems.first().name)
        // The same request sent again, with the same blinkReceiptId, still succeeds but carries a
        // duplicate reason code.
        val again = api.uploadReceipt(request).blockingGet() as NetworkResponse.Success
        assertEquals(ReceiptConfirmationStatus.ReasonCode.DUPLICATE_RECEIPT_DETECTED, again.body.confirmationStatus.reasonCode)
    }

    @Test
    fun anExpiredUserTokenIsRefreshed() {
        TestBackend.signIn()
        val before = component.repositoryService.authorizationToken
        // Sleeping 3.5 seconds outlasts the three-second token lifetime set in startServer, so
        // getUser is sent with an expired token.
        Thread.sleep(3_500)
        val response = component.boxTopsApiService.getUser().blockingGet()
        assertTrue(response.toString(), response is NetworkResponse.Success)
        // A changed token shows that the service refreshed it and stored the new one before the
        // call succeeded.
        assertTrue(before != component.repositoryService.authorizationToken)
    }
}
