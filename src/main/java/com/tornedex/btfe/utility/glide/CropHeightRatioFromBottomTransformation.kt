/*
 * A Glide transformation that keeps the bottom heightRatio share of a bitmap's height at full
 * width, cutting away the top.
 */
package com.tornedex.btfe.utility.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CropHeightRatioFromBottomTransformation(private val heightRatio: Double) : BitmapTransformation() {
    /**
     * The ratio is part of the disk cache key, so crops with different ratios are cached apart.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + heightRatio).toByteArray(Charsets.UTF_8))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // For a 200px-high bitmap and ratio 0.25, y is 150 and height 50, which keeps the last 50
        // rows; a ratio above 1 makes y negative and returns the bitmap uncropped.
        val y = toTransform.height - (toTransform.height * heightRatio)
        val height = toTransform.height * heightRatio

        if (y < 0.0) {
            return toTransform
        }

        return Bitmap.createBitmap(
            toTransform,
            0,
            y.toInt(),
            toTransform.width,
            height.toInt()
        )
    }

    companion object {
        private const val ID = "com.tornedex.btfe.utility.glide.CropHeightRatioFromBottom"
    }
}
