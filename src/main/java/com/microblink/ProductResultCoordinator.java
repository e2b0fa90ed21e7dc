/*
 * Keeps a lookup status and a summary for each search key, so the detector can skip keys already
 * registered and collect results. Every method holds the same static lock, so all instances share
 * it and each operation is atomic with respect to the others. Callers `add` a key first; `put`
 * later marks it `COMPLETED` and attaches its summary, and `clear` forgets everything.
 */
package com.microblink;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.microblink.internal.ProductSummary;
import com.microblink.internal.services.LookupStatus;
import com.microblink.internal.services.ProductDetected;

import java.util.ArrayList;
import java.util.List;

public class ProductResultCoordinator<T> {
   private static final Object lock = new Object();
   private ArrayMap<T, ProductDetected> lookUp = new ArrayMap<>();
   public void add(T search) {
      synchronized (lock) {
         // A key already present keeps its status and summary.
         if (!lookUp.containsKey(search)) {
            lookUp.put(search, new ProductDetected());
         }
      }
   }
   public void clear() {
      synchronized (lock) {
         lookUp.clear();
      }
   }
   public LookupStatus getStatusForSearch(T search) {
      synchronized (lock) {
         if (!lookUp.containsKey(search)) {
            return LookupStatus.UNKNOWN;
         }
         final ProductDetected detected = lookUp.get(search);
         // A registered key with a null entry also reports `UNKNOWN`.
         return detected != null ? detected.lookupStatus : LookupStatus.UNKNOWN;
      }
   }
   public List<ProductSummary> products() {
      synchronized (lock) {
         final List<ProductSummary> products = new ArrayList<>();
         for (ProductDetected productStatus : lookUp.values()) {
            // Entries still waiting on a lookup contribute their current `product`, which may be
            // null.
            products.add(productStatus.product);
         }
         return products;
      }
   }
   public void put(T search, @Nullable ProductSummary productSummary) {
      synchronized (lock) {
         // Keys never added, or removed by `clear`, are ignored here.
         if (lookUp.containsKey(search)) {
            final ProductDetected pd = lookUp.get(search);
            if (pd != null) {
               // A null summary still marks the key `COMPLETED` but keeps any earlier product.
               if (productSummary != null) {
                  pd.product = productSummary;
               }
               pd.lookupStatus = LookupStatus.COMPLETED;
            }
         }
      }
   }
}
