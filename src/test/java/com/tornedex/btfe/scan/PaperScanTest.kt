package com.tornedex.btfe.scan

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.microblink.CameraFrameResult
import com.microblink.CameraOrientation
import com.microblink.TakePictureResult
import com.microblink.core.Retailer
import com.microblink.core.ScanResults
import com.microblink.earnings.BlinkReceiptEarningSdk
import com.microblink.earnings.MissedEarningsClient
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.scan.processor.ScanAction
import com.tornedex.btfe.scan.processor.ScanProcessor
import com.tornedex.btfe.scan.processor.ScanState
import com.tornedex.btfe.scan.service.ReceiptDateCorrector
import com.tornedex.btfe.service.analytics.NonFatalLogger
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.utility.FileManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Scanning a paper receipt, from the recognizer's final results on: the scan screen's processor,
 * built from the app's services, uploads the receipt (POST receipts to the stand-in server, signed
 * in) and completes the flow with the earnings report that the confirmation screens take. The
 * test begins behind the receipt SDK's licence check (the earnings SDK counts as initialized, which
 * the refusing licence server never grants), so the scan screen itself is not opened.
 */
@RunWith(RobolectricTestRunner::class)
class PaperScanTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val services = (app as AppComponentHolder).appComponent

    /** The scan screen's processor, built from the app's services. */
    private fun scanProcessor(): ScanProcessor {
        BlinkReceiptEarningSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, true)
        val lifecycle = LifecycleRegistry.createUnsafe(object : androidx.lifecycle.LifecycleOwner {
            override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
        })
        val processor = ScanProcessor(
            services.repositoryService, services.boxTopsApiService, services.platformService,
            ReceiptDateCorrector(MissedEarningsClient(app)), services.resources, services.settingsProvider,
            services.firebasePerformance, FileManager(app), services.analyticsService, services.userPreferences,
            lifecycle, CompositeDisposable()
        )
        processor.nonFatalLogger = NonFatalLogger(services.crashlyticsWrapper)
        return processor
    }

    @Test
    fun finalResultsAreUploadedAndTheFlowCompletesWithTheReport() {
        TestBackend.signIn()
        val processor = scanProcessor()
        val completed = processor.stateObservable.ofType(ScanState.ScanFlowCompleted::class.java).replay(1).autoConnect()
        completed.subscribe()
        val scanned = ScanResults.newBuilder().blinkReceiptId("blink-receipt-1").retailerId(Retailer.UNKNOWN).build()

        processor.attach(Observable.just(
            ScanAction.LibraryTabulatedFinalResults(null, "scan-5", scanned, services.firebasePerformance.newTrace("scan_processing"))
        ))

        val result = completed.timeout(15, TimeUnit.SECONDS).blockingFirst()
        assertNotNull(result.report)
        assertEquals(TestBackend.SCHOOL_ID, result.report!!.school.id)
    }

    /** A photo that cannot be saved (a file stands where the scan images directory goes) is not kept: scanning resumes. */
    @Test
    fun aPhotoThatCannotBeSavedReturnsToScanning() {
        File(app.filesDir, "scanimages").createNewFile()
        val processor = scanProcessor()
        val resumed = processor.stateObservable.ofType(ScanState.ResumeScanning::class.java).replay(1).autoConnect()
        resumed.subscribe()
        val photo = TakePictureResult(CameraFrameResult(
            Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888), CameraOrientation.ORIENTATION_PORTRAIT))

        processor.attach(Observable.just(ScanAction.LibraryTookPicture("scan-6", photo)))

        assertNull(resumed.timeout(15, TimeUnit.SECONDS).blockingFirst().lastReceiptSection)
    }
}
