package com.microblink;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.microblink.internal.ProductSummary;
import com.microblink.internal.services.LookupStatus;
import com.microblink.internal.services.ProductDetected;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one ProductDetected per key. All access goes through a static lock, so every instance
 * shares one monitor.
 */
public class ProductResultCoordinator<T> {
   private static final Object lock = new Object();
   private ArrayMap<T, ProductDetected> lookUp = new ArrayMap<>();
   public void add(T s) {
      synchronized (lock) {
         // An existing entry is kept, so adding a key again does not reset its status.
         if (!lookUp.containsKey(s)) {
            lookUp.put(s, new ProductDetected());
         }
      }
   }
   public void clear() {
      synchronized (lock) {
         lookUp.clear();
      }
   }
   public LookupStatus getStatusForSearch(T s) {
      synchronized (lock) {
         if (!lookUp.containsKey(s)) {
            return LookupStatus.UNKNOWN;
         }
         final ProductDetected obj = lookUp.get(s);
         // A missing key and a null entry both read as UNKNOWN.
         return obj != null ? obj.lookupStatus : LookupStatus.UNKNOWN;
      }
   }
   public List<ProductSummary> products() {
      synchronized (lock) {
         // A copy built under the lock, one element per tracked key, completed or not.
         final List<ProductSummary> products = new ArrayList<>();
         for (ProductDetected productStatus : lookUp.values()) {
            products.add(productStatus.product);
         }
         return products;
      }
   }
   public void put(T s, @Nullable ProductSummary productSummary) {
      synchronized (lock) {
         // Unregistered keys are ignored. A null summary still marks the entry COMPLETED but keeps
         // the previous product.
         if (lookUp.containsKey(s)) {
            final ProductDetected pd = lookUp.get(s);
            if (pd != null) {
               if (productSummary != null) {
                  pd.product = productSummary;
               }
               pd.lookupStatus = LookupStatus.COMPLETED;
            }
         }
      }
   }
}
