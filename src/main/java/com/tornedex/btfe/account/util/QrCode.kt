/*
 * Turns a URL into a black-and-white QR image. generateQrBitmap encodes the text with ZXing at
 * medium error correction and paints each matrix cell into an Android Bitmap. generateQrImage adds
 * a school id to the URL and wraps the bitmap for Compose. Both return null when encoding fails.
 */
package com.tornedex.btfe.account.util

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.createBitmap
import androidx.core.graphics.set
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import timber.log.Timber

/**
 * Generate a QR Code Bitmap from a URL. Returns null if encoding fails.
 */
fun generateQrBitmap(url: String, size: Int): Bitmap? {
  val qrCodeWriter = QRCodeWriter()
  return try {
    val bitMatrix: BitMatrix = qrCodeWriter.encode(
      url,
      BarcodeFormat.QR_CODE,
      size,
      size,
      mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M)
    )

    val width = bitMatrix.width
    val height = bitMatrix.height
    // RGB_565 has no alpha channel, which is enough because every pixel is set to pure black or
    // white below.
    val bmp = createBitmap(width, height, Bitmap.Config.RGB_565)

    for (x in 0 until width) {
      for (y in 0 until height) {
        bmp[x, y] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
      }
    }
    bmp
  } catch (e: Exception) {
    Timber.d("Exception occurred while generating QR code: $e")
    null
  }
}

/**
 * Generates a QR image for Compose from the result URL and school id.
 */
fun generateQrImage(resultUrl: String, schoolId: Int, size: Int = 1024): ImageBitmap? {
  // The school id is appended with "&", so the URL is expected to already carry a query. For
  // example, "...?a=1" with schoolId 7 becomes "...?a=1&school_id=7".
  return generateQrBitmap("$resultUrl&school_id=$schoolId", size)?.asImageBitmap()
}
