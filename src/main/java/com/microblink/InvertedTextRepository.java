/*
 * Wraps an InvertedTextServiceImpl and adds two checks that decide whether a receipt needs extra
 * processing: one on the banner and eligibility, one on the parsed date and total. The two
 * Task-returning methods forward their arguments unchanged to the service.
 */
package com.microblink;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.microblink.core.DateTime;
import com.microblink.core.FloatType;
import com.microblink.core.Retailer;
import com.microblink.core.StringType;
import com.microblink.internal.MoneyUtils;
import com.microblink.internal.Sdk;
import com.microblink.internal.services.linux.LinuxResponse;
import com.microblink.logcat.LogEvent;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Repository for inverted text processing.
 */

final class InvertedTextRepository {
  private final InvertedTextService service;

  public InvertedTextRepository(Context context, Sdk sdk, LogEvent events) {
    service = new InvertedTextServiceImpl(context, sdk, events);
  }

  /**
   * True only when the banner ID matches one of the four retailer banners listed here and eligible
   * is false; any other banner gives false whatever eligible is.
   */
  public boolean checkIfBasketScan(int bannerId, boolean eligible) {
    return (bannerId == Retailer.COSTCO.bannerId()
        || bannerId == Retailer.BURGER_KING.bannerId()
        || bannerId == Retailer.POPEYES.bannerId()
        || bannerId == Retailer.PETCO.bannerId())
        && !eligible;
  }

  /**
   * True when the header has no date, or when the total confidence is nonzero but the total value
   * is zero by MoneyUtils.nonZero; for example a dated receipt with total 0 at confidence 0.9
   * gives true, while total 12.50 at the same confidence gives false.
   */
  public boolean checkIfNeedsInverted(@Nullable DateTime dateTimeHeader,
      @Nullable FloatType totalValue,
      @Nullable FloatType totalValueConfidence) {
    final StringType receiptDate = dateTimeHeader != null ? dateTimeHeader.date() : null;

    return receiptDate == null
        || (MoneyUtils.nonZero(totalValueConfidence) && !MoneyUtils.nonZero(totalValue));
  }

  public Task<Map<Integer, LinuxResponse>> checkLinuxForMissingDateTotal(Executor executor,
      List<File> files, @Nullable String countryCode, String receiptId, int bannerId) {
    return service.checkLinuxForMissingDateTotal(executor, files, countryCode, receiptId,
        bannerId);
  }

  public Task<Map<Integer, OcrResult>> checkOcrForMissingDateTotal(Executor executor,
      List<File> files, @Nullable String countryCode, String receiptId, int bannerId,
      int retailerId, boolean ocrCorrections) {
    return service.checkOcrForMissingDateTotal(executor,
        files,
        countryCode,
        receiptId,
        bannerId,
        retailerId,
        ocrCorrections);
  }
}
