package com.microblink;

import android.graphics.Bitmap;

import com.microblink.internal.BitmapUtils;
import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Decodes one receipt image, scales it and sends it to the recognizer as an inverted-text frame.
 * Every failure path returns an empty OcrResult instead of throwing.
 */
public class InvertedTextOcrCallable implements Callable<OcrResult> {
  private final OcrRecognizer recognizer;
  private final File file;
  private final String countryCode;
  private final String receiptId;
  private final int frameIndex;
  private final int bannerId;
  private final int retailerId;
  private final boolean ocrCorrections;

  @Override
  public OcrResult call() {
    final Bitmap originalBitmap = BitmapUtils.decodeFile(file);

    // An undecodable file gives an empty result, not an exception, so the task still succeeds and
    // its batch keeps this index.
    if (originalBitmap == null) {
      return new OcrResult();
    }

    // Declared outside the try so the finally block can recycle it. It stays null if scaling
    // throws.
    Bitmap scaled = null;

    try {
      scaled = BitmapUtils.createScaledBitmap(originalBitmap);

      final BitmapFrame invertedBitmapFrame = new BitmapFrame(receiptId, scaled)
          .frameIndex(frameIndex)
          .retailerId(retailerId)
          .countryCode(countryCode)
          .ocrCorrections(ocrCorrections)
          .invertedOcr(true)
          .bannerId(bannerId);

      return recognizer.bitmap(invertedBitmapFrame);
    } catch (Exception e) {
      LogcatManager.event().exception(() -> e);

      return new OcrResult();
    } finally {
      BitmapUtils.recycle(originalBitmap);
      BitmapUtils.recycle(scaled);
    }
  }

  /**
   * Creates a callable that decodes and scales the given file, runs inverted OCR on it and
   * recycles the bitmaps afterwards.
   *
   * @param recognizer      Recognizer instance.
   * @param file            The input file to recognize.
   * @param countryCode     Country code passed to the frame.
   * @param receiptId       ID of this receipt scan.
   * @param frameIndex      The frame index.
   * @param bannerId        Banner ID passed to the frame.
   * @param retailerId      Retailer ID passed to the frame.
   * @param ocrCorrections  Whether OCR corrections are enabled.
   */
  public InvertedTextOcrCallable(OcrRecognizer recognizer, File file, String countryCode,
      String receiptId, int frameIndex, int bannerId, int retailerId, boolean ocrCorrections) {
    this.recognizer = recognizer;
    this.countryCode = countryCode;
    this.receiptId = receiptId;
    this.frameIndex = frameIndex;
    this.file = file;
    this.bannerId = bannerId;
    this.retailerId = retailerId;
    this.ocrCorrections = ocrCorrections;
  }
}
