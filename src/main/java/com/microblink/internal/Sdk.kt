/*
 * Defines the recognizer API with do-nothing defaults: each query returns null, false, 0 or
 * CPU_INDEX, and RecognizerSdk overrides them with native calls. create chooses the implementation
 * from the processor, using RecognizerSdk on non-x86 and the shared NONE object on x86. The
 * volatile initialized flag is shared state that initialize and destroy write and RecognizerSdk
 * reads before license queries.
 */
package com.microblink.internal

import android.content.Context
import android.graphics.Bitmap

import androidx.annotation.Keep

import com.microblink.EdgeDetection
import com.microblink.OcrResult
import com.microblink.core.internal.emulator
import com.microblink.core.internal.Processor
import com.microblink.internal.merchant.MerchantDetection
import com.microblink.logcat.LogcatManager

import java.util.ArrayList

@Keep
internal open class Sdk {

    @Keep
    companion object {

        /**
         * Sentinel meaning no power index is available.
         */
        const val CPU_INDEX = -1f
        private const val SDK_NO_OP = "Sdk was initialized with no-op!"

        /**
         * Single shared instance whose initialize and destroy both leave initialized false, so it
         * never reports itself initialized.
         */
        @JvmField
        val NONE = object : Sdk() {

            override fun destroy() {
                initialized = false
            }

            override fun initialize(context: Context, licenseKey: String, licenseeName: String?): String? {
                initialized = false
                return null
            }

        }

        /**
         * x86 processors get NONE, with a debug log of the emulator check; every other processor
         * gets a new RecognizerSdk.
         */
        fun create(processor: Processor): Sdk {
            return if (!processor.x86()) {
                RecognizerSdk(LogcatManager.event())
            } else {
                NONE.also {
                    LogcatManager.event().debug { "x86 emulator=${emulator()}" }
                }
            }
        }

    }

    /**
     * Volatile, so a write from initialize or destroy on one thread is seen by reads on other
     * threads.
     */
    @Volatile
    var initialized = false

    open fun abnLookup(data: String, rawResults: List<String>): MerchantDetection? = null

    open fun bannerIds(bannerId: Int) {}

    open fun blurScore(cameraFramePtr: Long): Int = 0

    open fun cameraFrame(cameraFramePtr: Long, resultBitmap: Bitmap): Boolean = false

    open fun cpuPowerIndex(): Float = CPU_INDEX

    open fun destroy() {
        initialized = false
    }

    open fun detectEdges(bitmap: Bitmap): EdgeDetection? = null

    open fun directScanEnabled(): Boolean {
        return false
    }

    open fun filterFrameResults(bitmap: Bitmap): FilterResults? {
        return null
    }

    open fun googlePhoneResults(data: String, rawResults: List<String>): MerchantDetection? = null

    /**
     * The default sets initialized and returns SDK_NO_OP, so a plain Sdk instance reports itself
     * initialized with that message.
     */
    open fun initialize(
        context: Context, licenseKey: String,
        licenseeName: String?
    ): String? {
        initialized = true
        return SDK_NO_OP
    }

    open fun loadModels(): String? {
        return null
    }

    open fun logoDetection(bitmap: Bitmap): ArrayList<LogoResult>? = null

    open fun loyaltyForBannerId(bannerId: Int): Boolean = false

    open fun networkOffline(): Boolean = false

    open fun performOcr(
        retailerId: Int, ocrCorrections: Boolean, bitmap: Bitmap, countryCode: String,
        csv: List<List<String>>?, needToResetParser: Boolean, bannerId: Int, invertedOcr: Boolean
    ): OcrResult? = null

    open fun phoneResults(
        data: String, rawResults: ArrayList<String>, city: String,
        state: String
    ): MerchantDetection? = null

    open fun releaseMemory() {}

    open fun scanningSessionEnded(): OcrResult? {
        return null
    }

    open fun unloadModels() {}

    open fun yelpPhoneResults(data: String): MerchantDetection? = null

}
