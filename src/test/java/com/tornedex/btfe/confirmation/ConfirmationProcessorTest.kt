package com.tornedex.btfe.confirmation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.microblink.core.Retailer
import com.microblink.core.ScanResults
import com.tornedex.btfe.blinkbase.extensions.toReceipt
import com.tornedex.btfe.confirmation.processor.ConfirmationAction
import com.tornedex.btfe.confirmation.processor.ConfirmationProcessor
import com.tornedex.btfe.confirmation.processor.ConfirmationState
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.network.request.UploadReceiptRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.network.response.ReceiptConfirmationStatus
import com.tornedex.btfe.service.analytics.NonFatalLogger
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.transformer.EarningsItemMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * The confirmation screen's rules for a failed receipt, through its processor built from the app's
 * services (the screen itself waits on the next-best-action screen, see README): a receipt the
 * stand-in server turns down for its missing date gets the missing-information sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmationProcessorTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    @Test
    fun aReceiptWithoutItsDateGetsTheMissingInformationSheet() {
        TestBackend.signIn()
        val services = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent
        val scanned = ScanResults.newBuilder().blinkReceiptId("blink-confirmation-1").retailerId(Retailer.UNKNOWN).build()
        val upload = UploadReceiptRequest("Android", "15", "robolectric", "robolectric", "1", null, null, scanned.toReceipt())
        val report = (services.boxTopsApiService.uploadReceipt(upload).blockingGet() as NetworkResponse.Success).body
        val lifecycle = LifecycleRegistry.createUnsafe(object : androidx.lifecycle.LifecycleOwner {
            override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
        })
        val processor = ConfirmationProcessor(
            EarningsItemMapper(services.resources), services.repositoryService, services.resources,
            services.analyticsService, services.environmentSettings, lifecycle, CompositeDisposable()
        )
        processor.nonFatalLogger = NonFatalLogger(services.crashlyticsWrapper)
        val sheet = processor.stateObservable.ofType(ConfirmationState.ShowErrorMissingInformationBottomSheet::class.java)
            .replay(1).autoConnect()
        sheet.subscribe()

        processor.attach(Observable.just(ConfirmationAction.ViewCreated(report, 200, "scan-confirmation-1")))

        val shown = sheet.timeout(15, TimeUnit.SECONDS).blockingFirst()
        assertEquals(listOf(ReceiptConfirmationStatus.MissingReceiptData.PURCHASE_DATE), shown.missingDataList)
    }
}
