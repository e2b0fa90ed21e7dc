package com.microblink;

import androidx.annotation.Nullable;

import com.microblink.core.Retailer;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.internal.merchant.MerchantResult;
import com.microblink.logcat.LogcatManager;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Old merchant manager.
 */

public final class LegacyMerchantManager {
  /**
   * The static lock guards both singleton creation and the reads and writes of the instance's
   * lists and maps.
   */
  private static final Object lock = new Object();
  /**
   * Volatile so the double-checked initialisation in getInstance publishes a fully constructed
   * instance.
   */
  private static volatile LegacyMerchantManager instance;
  private final CopyOnWriteArrayList<List<String>> merchants = new CopyOnWriteArrayList<>();
  private final Map<String, CsvMerchant> matches = Collections
      .synchronizedMap(new HashMap<String, CsvMerchant>());

  /**
   * Merchants array list.
   *
   * @param merchants Merchants list.
   *
   * @return Merchant manager.
   */
  public LegacyMerchantManager merchants(@Nullable List<List<String>> merchants) {
    // A null list leaves the current merchants unchanged. A non-null list replaces them entirely,
    // even when it is empty.
    synchronized (lock) {
      if (merchants != null) {
        if (!this.merchants.isEmpty()) {
          this.merchants.clear();
        }

        this.merchants.addAll(merchants);
      }
    }

    return this;
  }

  /**
   * Merchants array list.
   *
   * @return Merchants list.
   */
  public List<List<String>> merchants() {
    // Returns the live list, not a copy, so a later merchants(List) call changes what the caller
    // holds.
    synchronized (lock) {
      return merchants;
    }
  }

  /**
   * Singleton instance.
   *
   * @return Class instance.
   */
  public static LegacyMerchantManager getInstance() {
    // Reads the volatile field once into a local, so the fast path needs no lock once the instance
    // exists.
    LegacyMerchantManager legacyMerchantManager = instance;

    if (legacyMerchantManager == null) {
      synchronized (lock) {
        legacyMerchantManager = instance;

        if (legacyMerchantManager == null) {
          instance = legacyMerchantManager = new LegacyMerchantManager();
        }
      }
    }

    return legacyMerchantManager;
  }

  /**
   * Get banner ID.
   *
   * @param matchName Match name.
   *
   * @return Banner ID.
   */
  public int bannerId(String matchName) {
    // Both an unknown name and a name mapped to null give the UNKNOWN retailer's banner ID.
    synchronized (lock) {
      if (!matches.containsKey(matchName)) {
        return Retailer.UNKNOWN.bannerId();
      }

      final CsvMerchant csvMerchant = matches.get(matchName);

      if (csvMerchant != null) {
        return csvMerchant.bannerId();
      }

      return Retailer.UNKNOWN.bannerId();
    }
  }

  /**
   * Gets channel string.
   *
   * @param matchEntry Match name.
   *
   * @return Channel string, or null.
   */
  public String channel(String matchEntry) {
    synchronized (lock) {
      if (!matches.containsKey(matchEntry)) {
        return null;
      }

      final CsvMerchant csvMerchant = matches.get(matchEntry);

      if (csvMerchant != null) {
        return csvMerchant.channel();
      }

      return null;
    }
  }

  /**
   * Friendly name string.
   *
   * @param matchEntry Match name.
   *
   * @return Friendly name, or null.
   */
  @Nullable
  public String friendlyName(String matchEntry) {
    synchronized (lock) {
      if (!matches.containsKey(matchEntry)) {
        return null;
      }

      final CsvMerchant csvMerchant = matches.get(matchEntry);

      if (csvMerchant != null) {
        return csvMerchant.friendlyName();
      }

      return null;
    }
  }

  /**
   * Matches map array.
   *
   * @param matches Matches map.
   *
   * @return Merchant manager.
   */
  public LegacyMerchantManager matches(@Nullable Map<String, CsvMerchant> matches) {
    // A null map keeps the current matches. A non-null map replaces them entirely, even when it is
    // empty.
    synchronized (lock) {
      if (matches != null) {
        if (!this.matches.isEmpty()) {
          this.matches.clear();
        }

        this.matches.putAll(matches);
      }
    }

    return this;
  }

  /**
   * Finds a merchant with a fuel banner ID by its banner ID and resolves its fuel merchant.
   *
   * @param bannerId Banner ID.
   *
   * @return Fuel merchant result, or null.
   */
  public MerchantResult merchantBannerIdForFuel(int bannerId) {
    // Finds an entry that has a fuel banner ID and whose own banner ID equals bannerId, then looks
    // it up by its key, the match name. Errors on one entry are logged and the scan goes on.
    synchronized (lock) {
      for (Map.Entry<String, CsvMerchant> entry : matches.entrySet()) {
        final CsvMerchant csvMerchant = entry.getValue();

        if (csvMerchant != null && !StringUtils.isNullOrEmpty(csvMerchant.fuelBannerId())) {
          try {
            final String matchName = entry.getKey();

            if (bannerId == csvMerchant.bannerId() && !StringUtils.isNullOrEmpty(matchName)) {
              return merchantForFuel(matchName);
            }
          } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
          }
        }
      }
    }

    return null;
  }

  /**
   * Merchant result entry in case it is a fuel merchant.
   *
   * @param name Merchant name.
   *
   * @return Merchant result.
   */
  @Nullable
  public MerchantResult merchantForFuel(String name) {
    // The entry for name supplies a fuel banner ID. The first merchant whose banner ID equals it
    // becomes the result, and the original entry is recorded in the IfFuel fields. Example: entry
    // X with fuel banner "42" returns the merchant with banner 42, plus X's banner ID and name.
    synchronized (lock) {
      final Collection<CsvMerchant> csvMerchants = matches.values();

      if (!CollectionUtils.isNullOrEmpty(csvMerchants)) {
        final CsvMerchant csvMerchant = matches.get(name);
        final String fuelBannerId = csvMerchant != null ? csvMerchant.fuelBannerId() : null;

        if (!StringUtils.isNullOrEmpty(fuelBannerId)) {
          int bannerId = Retailer.UNKNOWN.bannerId();

          try {
            // An unparsable fuel banner ID leaves UNKNOWN, which skips the search and returns
            // null.
            bannerId = Integer.parseInt(fuelBannerId);
          } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
          }

          if (bannerId != Retailer.UNKNOWN.bannerId()) {
            for (CsvMerchant merchant : csvMerchants) {
              if (merchant != null && bannerId == merchant.bannerId()) {
                final MerchantResult merchantResult = new MerchantResult();

                merchantResult.bannerId = merchant.bannerId();
                merchantResult.name = merchant.friendlyName();
                merchantResult.channel = merchant.channel();
                merchantResult.merchantMatchBannerIdIfFuel = csvMerchant.bannerId();
                merchantResult.merchantMatchNameIfFuel = csvMerchant.friendlyName();
                merchantResult.source = "CSV";

                return merchantResult;
              }
            }
          }
        }
      }

      return null;
    }
  }

  /**
   * Merchant result entry into an object.
   *
   * @param name Name corresponding to an object.
   *
   * @return Merchant.
   */
  @Nullable
  public MerchantResult merchantResult(String name) {
    // Returns the entry as a CSV-sourced result. No confidence or fuel fields are set.
    final CsvMerchant csvMerchant = matches.get(name);

    if (csvMerchant != null) {
      final MerchantResult merchantResult = new MerchantResult();

      merchantResult.name = csvMerchant.friendlyName();
      merchantResult.bannerId = csvMerchant.bannerId();
      merchantResult.channel = csvMerchant.channel();
      merchantResult.source = "CSV";

      return merchantResult;
    }

    return null;
  }
}
