/*
 * Contract for turning a batch of OCR products into a task that yields their summaries, given the
 * banner id, optional sensor and BSSID strings and two flags.
 */
package com.microblink;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.microblink.internal.OcrProduct;
import com.microblink.internal.ProductSummaryDigest;

import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public interface ProductLookup {
  Task<ProductSummaryDigest> products(List<OcrProduct> list,
                                      int bannerId, @Nullable String snsr, @Nullable String bssid,
                                      boolean bhh, boolean bal);
}
