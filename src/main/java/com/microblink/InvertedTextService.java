/*
 * Contract for running inverted-text checks over receipt image files, either through the Linux
 * service or an OCR recognizer, each returning a Task of a map from Integer keys to per-file
 * results.
 */
package com.microblink;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.microblink.internal.services.linux.LinuxResponse;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

interface InvertedTextService {
  @Nullable
  Task<Map<Integer, LinuxResponse>> checkLinuxForMissingDateTotal(Executor executor,
      List<File> files, @Nullable String countryCode, String receiptId, int bannerId);

  @Nullable
  Task<Map<Integer, OcrResult>> checkOcrForMissingDateTotal(Executor executor, List<File> files,
      @Nullable String countryCode, String receiptId, int bannerId, int retailerId,
      boolean ocrCorrections);
}
