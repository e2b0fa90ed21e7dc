/*
 * Adapts the native recognizer library to the Sdk API, forwarding each override to a private
 * external function that is loaded when the object is constructed. Most overrides catch any
 * Throwable from the native call, pass it to events.exception, and return a fallback: null, 0,
 * false, CPU_INDEX, or the stack trace text. bannerIds, loyaltyForBannerId, performOcr and
 * scanningSessionEnded have no try block, so their exceptions reach the caller. initialize checks
 * the license through LicenseStateManager, picks which key goes to native code, and sets the
 * shared initialized flag. directScanEnabled and networkOffline throw unless that flag is set.
 */
package com.microblink.internal

import android.content.Context
import android.graphics.Bitmap

import androidx.annotation.Keep

import com.microblink.EdgeDetection
import com.microblink.OcrResult
import com.microblink.internal.merchant.MerchantDetection
import com.microblink.logcat.LogEvent
import com.microblink.security.LicenseStateManager
import com.microblink.security.LicenseType

import java.util.ArrayList

/**
 * events receives every caught throwable and the debug messages below; Sdk.create passes
 * LogcatManager.event(), otherwise LogEvent.NONE is used.
 */
@Keep
internal class RecognizerSdk(private val events: LogEvent = LogEvent.NONE) : Sdk() {

    /**
     * Fallbacks for directScanEnabled and networkOffline, used when license info or its field is
     * null, or reading it throws.
     */
    companion object {
        const val DIRECT_API = false
        const val NETWORKING_OFFLINE = false
    }

    /**
     * Runs on construction, so the library is loaded before any external function below can be
     * called; an unresolved JNI call would throw UnsatisfiedLinkError.
     */
    init {
        NativeLibraryLoader.loadNativeLibrary()
    }

    /**
     * External functions are implemented in the native library and reached only through the
     * overrides further down.
     */
    private external fun bannerId(bannerId: Int)

    private external fun detectEdgesInBitmap(bitmap: Bitmap): EdgeDetection?

    private external fun filterFrameForResults(bitmap: Bitmap): FilterResults?

    private external fun frameBlurScore(cameraFramePtr: Long): Int

    /**
     * The returned string becomes initialize's result unchanged.
     */
    private external fun initializeNative(context: Context, licenseKey: String, licenseeName: String?): String?

    private external fun loadModelsAndReserveMemory(): String?

    private external fun loyaltyForBanner(bannerId: Int): Boolean

    private external fun performDeepOcr(
        retailerId: Int, ocrCorrections: Boolean, bitmap: Bitmap,
        countryCode: String, csv: List<List<String>>?,
        needToResetParser: Boolean, bannerId: Int, invertedOcr: Boolean
    ): OcrResult?

    private external fun performLogoDetection(bitmap: Bitmap): ArrayList<LogoResult>?

    private external fun powerIndex(): Float

    private external fun processABNLookup(data: String, rawResults: List<String>): MerchantDetection?

    private external fun processCameraFrame(cameraFramePtr: Long, resultBitmap: Bitmap): Boolean

    private external fun processDbPhoneResults(
        data: String,
        rawResults: ArrayList<String>,
        city: String,
        state: String
    ): MerchantDetection?

    private external fun processGooglePhoneResults(data: String, rawResults: List<String>): MerchantDetection?

    private external fun processYelpPhoneResults(data: String): MerchantDetection?

    private external fun releaseReservedMemory()

    private external fun scanningSessionHasEnded(): OcrResult?

    private external fun terminate()

    private external fun unloadAllModels()

    /**
     * A native failure and a plain "no detection" both come back as null, so callers cannot tell
     * them apart.
     */
    override fun abnLookup(data: String, rawResults: List<String>): MerchantDetection? {
        return try {
            processABNLookup(data, rawResults)
        } catch (e: Throwable) {
            events.exception { e }
            null
        }
    }

    /**
     * Not wrapped: a native exception propagates to the caller.
     */
    override fun bannerIds(bannerId: Int) =  bannerId(bannerId)

    /**
     * 0 on failure matches the base class default.
     */
    override fun blurScore(cameraFramePtr: Long): Int {
        return try {
            frameBlurScore(cameraFramePtr)
        } catch (e: Throwable) {
            events.exception { e }
            0
        }
    }

    override fun cameraFrame(cameraFramePtr: Long, resultBitmap: Bitmap): Boolean {
        return try {
            processCameraFrame(
                cameraFramePtr,
                resultBitmap
            )
        } catch (e: Throwable) {
            events.exception { e }
            false
        }
    }

    /**
     * On failure returns CPU_INDEX (-1f), the same sentinel the base class uses.
     */
    override fun cpuPowerIndex(): Float {
        return try {
            powerIndex().also {
                events.debug { "cpu power index $it" }
            }
        } catch (e: Throwable) {
            events.exception { e }
            CPU_INDEX
        }
    }

    /**
     * super.destroy() clears initialized only after terminate() returns; if terminate() throws,
     * the flag stays as it was.
     */
    override fun destroy() {
        try {
            terminate()
            super.destroy()
        } catch (e: Throwable) {
            events.exception { e }
        }
    }

    override fun detectEdges(bitmap: Bitmap): EdgeDetection? {
        return try {
            detectEdgesInBitmap(bitmap)
        } catch (e: Throwable) {
            events.exception { e }
            null
        }
    }

    /**
     * The state check sits outside the try, so its IllegalStateException reaches the caller
     * instead of being logged.
     */
    override fun directScanEnabled(): Boolean {
        if (!initialized) {
            throw IllegalStateException("SDK has to be initialized to check the direct api state")
        }

        return try {
            LicenseStateManager.license().info()?.directScanEnabled ?: DIRECT_API
        } catch (e: Throwable) {
            events.exception { e }
            DIRECT_API
        }
    }

    override fun filterFrameResults(bitmap: Bitmap): FilterResults? {
        return try {
            filterFrameForResults(bitmap)
        } catch (e: Throwable) {
            events.exception { e }
            null
        }
    }

    override fun googlePhoneResults(data: String, rawResults: List<String>): MerchantDetection? {
        return try {
            processGooglePhoneResults(data, rawResults)
        } catch (e: Throwable) {
            events.exception { e }
            null
        }
    }

    /**
     * Returns null or a message string; on any throwable, initialized is cleared and the stack
     * trace text is returned as that message.
     */
    override fun initialize(context: Context, licenseKey: String, licenseeName: String?): String? {
        return try {
            // V1 sends the caller's key to native code; V2 ignores it and uses the key stored in
            // the license info.
            when (LicenseStateManager.license().check(licenseKey)) {
                is LicenseType.V1 -> {
                    events.debug { "license type (V1)" }
                    initializeNative(context, licenseKey, licenseeName)?.also { message ->
                        events.debug { "sdk initialize message $message" }
                    }
                }

                LicenseType.V2 -> {
                    events.debug { "license type (V2)" }
                    val licenseV2 = LicenseStateManager.license().info()?.key
                    // Covers missing info, a null key and an empty key; this path returns the
                    // message without calling native code.
                    if (licenseV2.isNullOrEmpty()) {
                        "unable to locate license for type (V2)"
                    } else {
                        initializeNative(context, licenseV2, licenseeName)?.also { message ->
                            events.debug { "sdk initialize message $message" }
                        }
                    }
                }
            }.also { initialized = true }
        } catch (e: Throwable) {
            events.exception { e }
            initialized = false
            e.stackTraceToString()
        }
    }

    /**
     * The native result passes through; a failure turns into the stack trace text.
     */
    override fun loadModels(): String? {
        return try {
            loadModelsAndReserveMemory()
        } catch (e: Throwable) {
            events.exception { e }
            e.stackTraceToString()
        }
    }

    override fun logoDetection(bitmap: Bitmap): ArrayList<LogoResult>? {
        return try {
            performLogoDetection(bitmap)
        } catch (e: Throwable) {
            events.exception { e }
            null
        }
    }

    /**
     * Not wrapped: a native exception propagates to the caller.
     */
    override fun loyaltyForBannerId(bannerId: Int): Boolean {
        return loyaltyForBanner(bannerId)
    }

    /**
     * Same pattern as directScanEnabled: the state check throws uncaught, and null license data
     * falls back to NETWORKING_OFFLINE (false).
     */
    override fun networkOffline(): Boolean {
        if (!initialized) {
            throw IllegalStateException("SDK has to be initialized to check the networking state")
        }

        return try {
            LicenseStateManager.license().info()?.disableAllNetworking ?: NETWORKING_OFFLINE
        } catch (e: Throwable) {
            events.exception { e }
            NETWORKING_OFFLINE
        }
    }

    override fun performOcr(
        retailerId: Int, ocrCorrections: Boolean, bitmap: Bitmap, countryCode: String,
        csv: List<List<String>>?, needToResetParser: Boolean, bannerId: Int, invertedOcr: Boolean
    ): OcrResult? {
        // Not wrapped: a native exception propagates; only a non-null result is logged.
        return performDeepOcr(
            retailerId, ocrCorrections, bitmap, countryCode, csv, needToResetParser, bannerId,
            invertedOcr
        ).also { result ->
            result?.also {
                events.debug { "ocr results $result" }
            }
        }
    }

    override fun phoneResults(
        data: String, rawResults: ArrayList<String>, city: String,
        state: String
    ): MerchantDetection? {
        return try {
            processDbPhoneResults(data, rawResults, city, state)
        } catch (e: Throwable) {
            events.exception { e }
            null
        }
    }

    override fun releaseMemory() {
        try {
            releaseReservedMemory()
        } catch (e: Throwable) {
            events.exception { e }
        }
    }

    /**
     * Not wrapped: a native exception propagates to the caller.
     */
    override fun scanningSessionEnded(): OcrResult? {
        return scanningSessionHasEnded()
    }

    override fun unloadModels() {
        try {
            unloadAllModels()
        } catch (e: Throwable) {
            events.exception { e }
        }
    }

    override fun yelpPhoneResults(data: String): MerchantDetection? {
        return try {
            processYelpPhoneResults(data)
        } catch (e: Throwable) {
            events.exception { e }
            null
        }
    }

}
