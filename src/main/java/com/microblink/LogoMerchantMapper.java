/*
 * Converts a logo detection into a MerchantResult by wrapping the detected merchant and its score
 * in a StringType and asking LogoRepository for the banner ID, friendly name and channel.
 */
package com.microblink;

import androidx.annotation.Nullable;

import com.microblink.core.StringType;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.internal.LogoResult;
import com.microblink.internal.logo.LogoRepository;
import com.microblink.internal.merchant.MerchantResult;
import com.microblink.logcat.LogcatManager;

import java.util.Objects;

public final class LogoMerchantMapper implements Mapper<MerchantResult, LogoResult> {
  private final LogoRepository repository;

  /**
   * Transformer from logo result to merchant result.
   *
   * @param repository Logo image repository.
   */
  public LogoMerchantMapper(LogoRepository repository) {
    this.repository = Objects.requireNonNull(repository);
  }

  @Nullable
  @Override
  public MerchantResult transform(LogoResult result) {
    try {
      final StringType merchant = new StringType(result.merchant, result.score);
      final int bannerId = repository.bannerId(merchant);
      final String friendlyName = TypeValueUtils
          .value(repository.friendlyName(merchant));
      final String channel = TypeValueUtils
          .value(repository.channel(merchant));

      // A result is built only when a friendly name is found; the banner ID and channel are copied
      // as the repository returns them.
      if (!StringUtils.isNullOrEmpty(friendlyName)) {
        final MerchantResult merchantResult = new MerchantResult();

        // Tagged with source LOGO and the detector score as confidence, which sets it apart from
        // the CSV-sourced merchant results.
        merchantResult.source = "LOGO";
        merchantResult.bannerId = bannerId;
        merchantResult.name = friendlyName;
        merchantResult.confidence = result.score;
        merchantResult.channel = channel;

        return merchantResult;
      }
    } catch (Exception e) {
      // Any lookup failure is logged and turns into a null result, the same as a missing name.
      LogcatManager.event().exception(() -> e);
    }

    return null;
  }
}
