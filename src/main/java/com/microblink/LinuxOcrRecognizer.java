/*
 * Runs OCR through a LinuxRepository built at construction: each bitmap or PDF frame goes to
 * repository.recognize, and a new LinuxResultsTransformer converts the response into an OcrResult
 * for the caller.
 */
package com.microblink;

import android.content.Context;

import com.microblink.internal.services.linux.LinuxRepository;
import com.microblink.internal.services.linux.LinuxResultsTransformer;
import com.microblink.logcat.LogEvent;

/**
 * Class for linux OCR implementation.
 */

final class LinuxOcrRecognizer implements OcrRecognizer {
  private final LinuxRepository repository;

  public LinuxOcrRecognizer(Context context, LogEvent incomingLogger) {
    repository = new LinuxRepository(context, incomingLogger);
  }

  @Override
  public OcrResult bitmap(BitmapFrame frame) {
    return new LinuxResultsTransformer().transform(repository.recognize(frame));
  }

  @Override
  public OcrResult pdf(PdfFrame pdfFrame) {
    return new LinuxResultsTransformer().transform(repository.recognize(pdfFrame));
  }
}
