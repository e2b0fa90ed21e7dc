/*
 * Turns OCR products into summaries locally, through `ProductMapper`, without using the banner id,
 * sensor, BSSID or flags. Each summary pairs the mapped product with its source OCR product so
 * callers can match results back. The work runs inside a task from `TasksCompat`. Any exception is
 * logged, and the task then yields an empty digest instead of failing, so the detector's success
 * path handles it.
 */
package com.microblink;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.microblink.core.Product;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.TasksCompat;
import com.microblink.internal.OcrProduct;
import com.microblink.internal.ProductMapper;
import com.microblink.internal.ProductSummary;
import com.microblink.internal.ProductSummaryDigest;
import com.microblink.logcat.LogcatManager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class ProductLookupImpl implements ProductLookup {
   private final ProductMapper mapper;
   public ProductLookupImpl(ScanOptions options) {
      mapper = new ProductMapper(options);
      LogcatManager.event().debug(() -> "product lookup summaries without intel key");
   }
   @Override
   public Task<ProductSummaryDigest> products(List<OcrProduct> data, int bannerId, @Nullable String sensor, @Nullable String bssid, boolean bhh, boolean bal) {
      return TasksCompat.INSTANCE.call(() -> {
       try {
          List<ProductSummary> summaries = new ArrayList<>();
          // One exception anywhere in the batch discards the summaries already built for it.
          for (OcrProduct ocrProduct : data) {
             Product product = mapper.transform(ocrProduct);
             summaries.add(new ProductSummary().product(product).ocrProduct(ocrProduct));
          }
          return new ProductSummaryDigest(summaries);
       } catch (Exception e) {
          LogcatManager.event().exception(() -> e);
       }
       return new ProductSummaryDigest(CollectionUtils.newArrayList());
      });
   }
}
