/*
 * Tracks OCR-detected products through asynchronous product lookups and reports to listeners
 * whether any lookup is still running. `recognize` registers unseen products in a
 * `ProductResultCoordinator` and sends them in batches to a `ProductLookup`. Each batch raises the
 * `calls` counter, and its success, failure or synchronous exception lowers it again. Listeners
 * hear `LOOKUP_RUNNING` on every batch start and `LOOKUP_COMPLETED` when the counter returns to
 * zero. Success callbacks may clear the coordinator when the banner changes or a QSR merchant is
 * first seen, then store the returned summaries, which `foundProducts` exposes.
 */
package com.microblink;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.microblink.core.Retailer;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.services.ProductIntelLookupResults;
import com.microblink.internal.OcrProduct;
import com.microblink.internal.ProductSummary;
import com.microblink.internal.ProductSummaryDigest;
import com.microblink.internal.services.LookupStatus;
import com.microblink.logcat.LogcatManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("UnusedDeclaration")
public final class ProductDetector implements Cancelable {
   @Retention(RetentionPolicy.SOURCE)
   public @interface DetectorState {}
   static final int LOOKUP_RUNNING = 0;
   static final int LOOKUP_COMPLETED = 1;
   /**
    * Banner id used in place of the unknown retailer's id when the caller flags a QSR merchant
    * (`bal`).
    */
   private static final int QSR_MERCHANT_BANNER_ID = 9999;
   private static final int BATCH_SIZE = 30;
   /**
    * Keyed by OCR product; holds each product's lookup status and summary, and is shared by
    * `recognize`, the success callbacks and `filterOcrProductsByStatus`.
    */
   private final ProductResultCoordinator<OcrProduct> coordinator = new ProductResultCoordinator<>();
   private final ProductLookup lookup;
   /**
    * Number of batches sent whose outcome has not yet arrived; zero means idle.
    */
   private final AtomicInteger calls = new AtomicInteger();
   /**
    * Counts successful lookups whose result carried a throwable.
    */
   private final AtomicInteger throwables = new AtomicInteger();
   private final AtomicInteger bannerId = new AtomicInteger(Retailer.UNKNOWN.bannerId());
   private final AtomicBoolean previouslyDetectedQSRMerchant = new AtomicBoolean(false);
   private final List<ProductIntelLookupResults> lookupResponses = Collections.synchronizedList(new ArrayList<>());
   private final List<ProductDetector.Listener> observers = Collections.synchronizedList(new ArrayList<>());
   public interface Listener {
      void onStateChange(@ProductDetector.DetectorState int state);
   }
   private void notifyStateChange(@DetectorState int state) {
      if (!CollectionUtils.isNullOrEmpty(observers)) {
         // Iterates over a copy, so a listener may call `unObserve` from inside its callback
         // without breaking the loop.
         for (ProductDetector.Listener observer : new ArrayList<>(observers)) {
            LogcatManager.event().debug(() -> "product detector: notify observer of state change " + observer);
            observer.onStateChange(state);
         }
      }
   }
   private void decrementAndNotify() {
      LogcatManager.event().debug(() -> "product detector: recognize Products : Exception Completed");
      final AtomicInteger requestCount = calls;
      // Only the call that takes the counter to zero reports completion; with three batches in
      // flight, the first two outcomes log "NOT completed" and the third notifies.
      if (requestCount.decrementAndGet() == 0) {
         LogcatManager.event().debug(() -> "product detector: lookups completed. Decrement and notify observers");
         notifyStateChange(LOOKUP_COMPLETED);
      } else {
         LogcatManager.event().debug(() -> "product detector: lookups NOT completed.");
      }
   }
   private void incrementAndNotify() {
      calls.incrementAndGet();
      notifyStateChange(LOOKUP_RUNNING);
   }
   public ProductDetector(ProductLookup productLookup) {
      lookup = productLookup;
   }
   @Nullable
   public List<Task<ProductSummaryDigest>> recognize(@Nullable List<OcrProduct> list,
                                                     int i,
                                                     @Nullable String sensor,
                                                     @Nullable String bssid,
                                                     boolean bal, boolean bhh) {
      return recognize(list, i, sensor, bssid, bal, bhh, BATCH_SIZE);
   }
   @Nullable
   public List<Task<ProductSummaryDigest>> recognize(@Nullable List<OcrProduct> list,
                                                     int i,
                                                     @Nullable String sensor,
                                                     @Nullable String bssid,
                                                     boolean bal, boolean bhh, int batchSize) {
      // Read before `bannerId` is overwritten, so callbacks can tell whether this call switched
      // banners.
      final int previousBannerId = bannerId.get();
      int updateBannerId = i;
      // Example: an unknown retailer with `bal` true is looked up under 9999, while a known banner
      // id is passed through unchanged.
      if (i == Retailer.UNKNOWN.bannerId() && bal) {
         updateBannerId = QSR_MERCHANT_BANNER_ID;
      }
      // True only on calls made before a QSR merchant has been recorded, so the QSR clearing in
      // the callback happens for the first such detection.
      boolean recentlyDetectedQSR = bal && !previouslyDetectedQSRMerchant.get();
      // The banner id is stored even when the list is null or empty and the method returns null.
      bannerId.set(updateBannerId);
      if (CollectionUtils.isNullOrEmpty(list)) {
         return null;
      }
      LogcatManager.event().debug(() -> "ocr products batch size: " + list.size());
      List<List<OcrProduct>> ocrLists = CollectionUtils.chunked(list, batchSize);
      LogcatManager.event().debug(() -> "product recognize batch size: " + ocrLists.size());
      List<Task<ProductSummaryDigest>> tasks = CollectionUtils.newArrayList();
      for (List<OcrProduct> productsList : ocrLists) {
         LogcatManager.event().debug(() -> "product recognize items batch size: " + productsList.size());
         List<OcrProduct> products = new ArrayList<>();
         for (OcrProduct ocrProduct : productsList) {
            if (ocrProduct != null) {
               // Only products the coordinator reports as `UNKNOWN` are registered and sent, so a
               // batch may shrink or be skipped entirely.
               if (coordinator.getStatusForSearch(ocrProduct) == LookupStatus.UNKNOWN) {
                  coordinator.add(ocrProduct);
                  products.add(ocrProduct);
               }
            }
         }
         if (CollectionUtils.isNullOrEmpty(products)) {
            continue;
         }
         LogcatManager.event().debug(() -> "product detector: recognize Products : Started");
         // Must happen before the lookup call, because the catch below and the listeners both
         // decrement, and they need a matching increment.
         incrementAndNotify();
         try {
            LogcatManager.event().debug(() -> "products size: " + products.size());
            // Effectively-final copies for capture by the lambdas.
            int finalUpdatedBannerId = updateBannerId;
            boolean detectedQSRMerchant = recentlyDetectedQSR;
            tasks.add(lookup.products(products, updateBannerId, sensor, bssid, bhh, bal)
             .addOnSuccessListener(digest -> {
                ProductIntelLookupResults productIntelLookupResults = digest.lookupResponse();
                lookupResponses.add(productIntelLookupResults);
                if (productIntelLookupResults.throwable() != null) {
                   throwables.incrementAndGet();
                } else {
                   // A banner change since the previous call drops all stored results; -1 as the
                   // previous id disables this check.
                   if (previousBannerId != -1 && previousBannerId != finalUpdatedBannerId) {
                      coordinator.clear();
                   }
                   if (detectedQSRMerchant) {
                      previouslyDetectedQSRMerchant.set(true);
                      coordinator.clear();
                   }
                }
                List<ProductSummary> ps = digest.summaries();
                if (!CollectionUtils.isNullOrEmpty(ps)) {
                   for (ProductSummary next : ps) {
                      if (next != null && next.ocrProduct() != null) {
                         // `put` only updates entries still in the coordinator, so products
                         // removed by a clear above are not stored.
                         coordinator.put(next.ocrProduct(), next);
                      }
                   }
                }
                decrementAndNotify();
                LogcatManager.event().debug(() -> "product detector: recognize Products : Completed");
             })
             .addOnFailureListener(e -> {
                decrementAndNotify();
                LogcatManager.event().exception(() -> e);
             }));
         } catch (Exception exception) {
            LogcatManager.event().exception(() -> exception);
            decrementAndNotify();
         }
      }
      return tasks;
   }
   public void addObserver(ProductDetector.Listener listener) {
      observers.add(listener);
      // Tells a new listener the current state at once, so it does not wait for the next change.
      listener.onStateChange(calls.get() == 0 ? LOOKUP_COMPLETED : LOOKUP_RUNNING);
   }
   public int bannerId() {
      return bannerId.get();
   }
   @Override
   public void cancel() {
      LogcatManager.event().debug(() -> "cancel product detector");
      // Separate try blocks so a failure clearing observers still lets lookup responses be
      // cleared.
      try {
         if (!CollectionUtils.isNullOrEmpty(observers)) {
            observers.clear();
         }
      } catch (Exception e) {
         LogcatManager.event().exception(() -> e);
      }
      try {
         if (!CollectionUtils.isNullOrEmpty(lookupResponses)) {
            lookupResponses.clear();
         }
      } catch (Exception e) {
         LogcatManager.event().exception(() -> e);
      }
   }
   public List<OcrProduct> filterOcrProductsByStatus(List<OcrProduct> text, LookupStatus status) {
      List<OcrProduct> products = new ArrayList<>();
      for (OcrProduct next : text) {
         // Each product is compared by its coordinator status; products never registered report
         // `UNKNOWN`.
         if (coordinator.getStatusForSearch(next) == status) {
            products.add(next);
         }
      }
      return products;
   }
   public List<ProductSummary> foundProducts() {
      return coordinator.products();
   }
   public List<ProductIntelLookupResults> lookupResponses() {
      // Returns the live synchronized list, not a copy.
      return lookupResponses;
   }
   public int pendingRequests() {
      return throwables.get();
   }
   public boolean previouslyDetectedQSRMerchant() {
      return previouslyDetectedQSRMerchant.get();
   }
   public void unObserve(ProductDetector.Listener listener) {
      observers.remove(listener);
   }
}
