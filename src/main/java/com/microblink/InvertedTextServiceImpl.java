/*
 * Fans out one callable per existing image file onto the caller's executor, then joins them into a
 * single Task holding an index-keyed map of results. Each of the two methods creates a
 * TaskCompletionSource, filters out missing files, submits InvertedTextLinuxCallable or
 * InvertedTextOcrCallable tasks, and waits with Tasks.whenAllComplete before copying each result
 * into a LinkedHashMap in index order. The Linux path shares one LinuxService built at
 * construction; the OCR path builds one recognizer per call and shares it across that call's
 * tasks. Every error path completes the source with an exception instead of throwing to the
 * caller.
 */
package com.microblink;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.IOUtils;
import com.microblink.core.internal.TasksCompat;
import com.microblink.internal.Sdk;
import com.microblink.internal.country.Country;
import com.microblink.internal.services.linux.LinuxResponse;
import com.microblink.internal.services.linux.LinuxService;
import com.microblink.internal.services.linux.LinuxServiceImpl;
import com.microblink.logcat.LogEvent;
import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

final class InvertedTextServiceImpl implements InvertedTextService {
  private final Context context;
  private final LinuxService linuxService;
  private final Sdk sdk;
  private LogEvent events = LogEvent.NONE;

  public InvertedTextServiceImpl(Context context, Sdk sdk, LogEvent events) {
    this.events = events;
    this.sdk = Objects.requireNonNull(sdk);
    // Holds the application context rather than the one passed in, so this service keeps no
    // reference to a shorter-lived context such as an activity.
    this.context = Objects.requireNonNull(context).getApplicationContext();
    linuxService = new LinuxServiceImpl(this.context);

  }

  @Override
  public Task<Map<Integer, LinuxResponse>> checkLinuxForMissingDateTotal(Executor executor,
      List<File> files, @Nullable String countryCode, String receiptId, int bannerId) {
    final TaskCompletionSource<Map<Integer, LinuxResponse>> completionSource
        = new TaskCompletionSource<>();

    try {
      // Missing files are dropped before indexing, so keys run 0..n-1 over existing files only;
      // for example, three inputs with the second missing give keys 0 and 1, mapping to the first
      // and third files.
      final List<File> actualFiles = IOUtils.filterFilesThatDontExist(files);

      if (!CollectionUtils.isNullOrEmpty(actualFiles)) {
        // LinkedHashMap keeps insertion order, so the result map later iterates in index order.
        final Map<Integer, Task<LinuxResponse>> tasks = new LinkedHashMap<>();

        for (int i = 0; i < actualFiles.size(); i++) {
          tasks.put(i,
              TasksCompat.INSTANCE.call(executor,
                  new InvertedTextLinuxCallable(context,
                      linuxService,
                      actualFiles.get(i),
                      countryCode,
                      receiptId,
                      i,
                      bannerId)));
        }

        // whenAllComplete succeeds once every task has finished, whether each one succeeded or
        // failed, so a failed file surfaces only in the loop below.
        Tasks.whenAllComplete(tasks.values())
            .addOnSuccessListener(new OnSuccessListener<List<Task<?>>>() {
              @Override
              public void onSuccess(List<Task<?>> completed) {
                try {
                  final Map<Integer, LinuxResponse> results = new LinkedHashMap<>();

                  for (Map.Entry<Integer, Task<LinuxResponse>> taskEntry : tasks.entrySet()) {
                    final Task<LinuxResponse> task = taskEntry.getValue();

                    if (task != null) {
                      // getResult throws if this task failed, which falls to the catch and fails
                      // the whole combined task; a null response is replaced by LinuxService.EMPTY
                      // instead.
                      final LinuxResponse linuxResponse = task.getResult();
                      final Integer taskKey = taskEntry.getKey();
                      final LinuxResponse finalLinuxResponse =
                          linuxResponse != null ? linuxResponse : LinuxService.EMPTY;

                      results.put(taskKey, finalLinuxResponse);
                    }
                  }

                  completionSource.setResult(results);
                } catch (Exception e) {
                  LogcatManager.event().exception(() -> e);

                  completionSource.setException(e);
                }
              }
            })
            .addOnFailureListener(new OnFailureListener() {
              @Override
              public void onFailure(Exception e) {
                try {
                  LogcatManager.event().exception(() -> e);

                  completionSource.setException(e);
                } catch (Exception ex) {
                  LogcatManager.event().exception(() -> e);

                  completionSource.setException(ex);
                }
              }
            });
      } else {
        // With no existing files the Task fails at once with IllegalStateException.
        completionSource.setException(
            new IllegalStateException("Bitmaps couldn't be found on disk!"));
      }
    } catch (Exception e) {
      LogcatManager.event().exception(() -> e);

      completionSource.setException(e);
    }

    return completionSource.getTask();
  }

  @Override
  public Task<Map<Integer, OcrResult>> checkOcrForMissingDateTotal(Executor executor, List<File>
      files,
      @Nullable String countryCode, String receiptId, int bannerId, int retailerId,
      boolean ocrCorrections) {
    final TaskCompletionSource<Map<Integer, OcrResult>> completionSource
        = new TaskCompletionSource<>();
    // A null country code falls back to the United States ISO code before it is passed to each
    // callable.
    String enlistedCountry = countryCode == null ? Country.UNITED_STATES.isoCode() : countryCode;

    try {
      final List<File> actualFiles = IOUtils.filterFilesThatDontExist(files);

      if (!CollectionUtils.isNullOrEmpty(actualFiles)) {
        final Map<Integer, Task<OcrResult>> tasks = new LinkedHashMap<>();
        // One recognizer serves all files of this call; the mode argument is 1 when on-device OCR
        // is enabled in BlinkReceiptSdk, else 0.
        final OcrRecognizer recognizer = OcrRecognizerFactory.create(context, sdk,
            ((BlinkReceiptSdk.onDeviceOcr()) ? 1 : 0),
            events);

        for (int i = 0; i < actualFiles.size(); i++) {
          // The loop index serves both as each frame's frameIndex and as its key in the result
          // map.
          tasks.put(i,
              TasksCompat.INSTANCE.call(executor,
                  new InvertedTextOcrCallable(recognizer,
                      actualFiles.get(i),
                      enlistedCountry,
                      receiptId,
                      i,
                      bannerId,
                      retailerId,
                      ocrCorrections)));
        }

        Tasks.whenAllComplete(tasks.values())
            .addOnSuccessListener(new OnSuccessListener<List<Task<?>>>() {
              @Override
              public void onSuccess(List<Task<?>> completed) {
                try {
                  final Map<Integer, OcrResult> results = new LinkedHashMap<>();

                  for (Map.Entry<Integer, Task<OcrResult>> taskEntry : tasks.entrySet()) {
                    final Task<OcrResult> task = taskEntry.getValue();

                    if (task != null) {
                      // As on the Linux path, a failed task throws here and fails the whole
                      // result, while a null result becomes an empty OcrResult.
                      final OcrResult ocrResult = task.getResult();
                      final Integer taskKey = taskEntry.getKey();
                      final OcrResult finalOcrResult = ocrResult != null ? ocrResult :
                          new OcrResult();

                      results.put(taskKey, finalOcrResult);
                    }
                  }

                  completionSource.setResult(results);
                } catch (Exception e) {
                  LogcatManager.event().exception(() -> e);

                  completionSource.setException(e);
                }
              }
            })
            .addOnFailureListener(new OnFailureListener() {
              @Override
              public void onFailure(Exception e) {
                try {
                  LogcatManager.event().exception(() -> e);

                  completionSource.setException(e);
                } catch (Exception ex) {
                  LogcatManager.event().exception(() -> e);

                  completionSource.setException(ex);
                }
              }
            });
      } else {
        completionSource.setException(
            new IllegalStateException("Bitmaps couldn't be found on disk!"));
      }
    } catch (Exception e) {
      LogcatManager.event().exception(() -> e);

      completionSource.setException(e);
    }

    return completionSource.getTask();
  }
}
