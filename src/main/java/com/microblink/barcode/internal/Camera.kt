/*
 * Wraps native frame handling behind an open class whose default methods do nothing. Each
 * initialize method returns a Long handle, which the caller later passes to the matching quality
 * and terminate methods. The base class returns 0 for every handle and 0.0 for every quality, so
 * code holding NONE runs without any native call. create picks NativeCamera, whose overrides
 * forward each call to an external function, only when processor.x86() is false and the library
 * load reports success.
 */
package com.microblink.barcode.internal

import androidx.annotation.Keep
import com.microblink.core.internal.Processor
import java.nio.ByteBuffer

/**
 * The barcode library's native camera frames (libBlinkReceiptBarcode): a frame is made from a
 * preview buffer, rated for quality and released. [NONE] makes no frames.
 */
@Keep
open class Camera {

    /**
     * Returns 0 here, meaning no native frame was made; only NativeCamera yields other handles.
     */
    open fun initializeCamera1Frame(
        param: Long, width: Int, height: Int, data: ByteArray, nv21: Boolean, mirrored: Boolean,
        imageOrientation: Int, tlX: Float, tlY: Float, trX: Float, trY: Float,
    ): Long = 0L

    /**
     * Takes the three planes of a multi-planar frame in Y, U, V order, each with its own row and
     * pixel stride.
     */
    open fun initializeCamera2Frame(
        param: Long, width: Int, height: Int, mirrored: Boolean, imageHasSquarePixels: Boolean,
        imageOrientation: Int, tlX: Float, tlY: Float, trX: Float, trY: Float,
        yBuffer: ByteBuffer, rowStrideY: Int, pixelStrideY: Int,
        uBuffer: ByteBuffer, rowStrideU: Int, pixelStrideU: Int,
        vBuffer: ByteBuffer, rowStrideV: Int, pixelStrideV: Int,
    ): Long = 0L

    open fun terminateCamera1Frame(param: Long) {}

    open fun terminateCamera2Frame(param: Long) {}

    open fun camera1FrameQuality(param: Long): Double = 0.0

    open fun camera2FrameQuality(param: Long): Double = 0.0

    @Keep
    companion object {
        /**
         * JvmField exposes NONE to Java as a plain static field, and the anonymous subclass keeps
         * every default.
         */
        @JvmField
        val NONE: Camera = object : Camera() {}

        /**
         * The native camera where the processor runs the library and it loads, else [NONE].
         */
        fun create(processor: Processor): Camera =
            if (!processor.x86() && NativeLibraryLoader.loadNativeLibrary()) NativeCamera() else NONE
    }
}

@Keep
internal class NativeCamera : Camera() {
    /**
     * JNI must bind these external functions once the library is loaded; create constructs
     * NativeCamera only after the load reports success.
     */
    private external fun initializeCamera1FrameNative(
        param: Long, width: Int, height: Int, data: ByteArray, nv21: Boolean, mirrored: Boolean,
        imageOrientation: Int, tlX: Float, tlY: Float, trX: Float, trY: Float,
    ): Long

    private external fun initializeCamera2FrameNative(
        param: Long, width: Int, height: Int, mirrored: Boolean, imageHasSquarePixels: Boolean,
        imageOrientation: Int, tlX: Float, tlY: Float, trX: Float, trY: Float,
        yBuffer: ByteBuffer, rowStrideY: Int, pixelStrideY: Int,
        uBuffer: ByteBuffer, rowStrideU: Int, pixelStrideU: Int,
        vBuffer: ByteBuffer, rowStrideV: Int, pixelStrideV: Int,
    ): Long

    private external fun terminateFrameNative(param: Long)

    private external fun frameQualityNative(param: Long): Double

    override fun initializeCamera1Frame(
        param: Long, width: Int, height: Int, data: ByteArray, nv21: Boolean, mirrored: Boolean,
        imageOrientation: Int, tlX: Float, tlY: Float, trX: Float, trY: Float,
    ): Long = initializeCamera1FrameNative(param, width, height, data, nv21, mirrored, imageOrientation, tlX, tlY, trX, trY)

    override fun initializeCamera2Frame(
        param: Long, width: Int, height: Int, mirrored: Boolean, imageHasSquarePixels: Boolean,
        imageOrientation: Int, tlX: Float, tlY: Float, trX: Float, trY: Float,
        yBuffer: ByteBuffer, rowStrideY: Int, pixelStrideY: Int,
        uBuffer: ByteBuffer, rowStrideU: Int, pixelStrideU: Int,
        vBuffer: ByteBuffer, rowStrideV: Int, pixelStrideV: Int,
    ): Long = initializeCamera2FrameNative(
        param, width, height, mirrored, imageHasSquarePixels, imageOrientation, tlX, tlY, trX, trY,
        yBuffer, rowStrideY, pixelStrideY, uBuffer, rowStrideU, pixelStrideU, vBuffer, rowStrideV, pixelStrideV
    )

    /**
     * Both frame kinds end through the same native call, and both quality getters likewise share
     * frameQualityNative, so a handle from either initialize function goes through the same
     * release and rating.
     */
    override fun terminateCamera1Frame(param: Long) = terminateFrameNative(param)

    override fun terminateCamera2Frame(param: Long) = terminateFrameNative(param)

    override fun camera1FrameQuality(param: Long): Double = frameQualityNative(param)

    override fun camera2FrameQuality(param: Long): Double = frameQualityNative(param)
}
