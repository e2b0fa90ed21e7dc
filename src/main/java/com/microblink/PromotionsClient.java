/*
 * Fetches the promotions available to the SDK's client user, optionally near a location, as a
 * task. The promotion service is queried on the given executor; the shorter overloads supply the
 * shared IO executor and a null location. Targeted slugs are listed first, then untargeted ones,
 * each wrapped in a `PromotionInfo` with its flag. A null search result or any exception yields an
 * empty list, so the task completes with a value in those cases.
 */
package com.microblink;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.microblink.core.LatLng;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.core.internal.TasksCompat;
import com.microblink.core.internal.services.PromoInfo;
import com.microblink.core.internal.services.PromotionService;
import com.microblink.core.internal.services.PromotionServiceImpl;
import com.microblink.core.internal.services.SearchByAudienceUser;
import com.microblink.logcat.LogcatManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

@SuppressWarnings("UnusedDeclaration")
public final class PromotionsClient {
   private final Context context;
   private final PromotionService promotionService;

   public Task<List<PromotionInfo>> promotions() {
      return promotions(ExecutorSupplier.getInstance().io(), null);
   }

   public Task<List<PromotionInfo>> promotions(@Nullable LatLng currentUserLocation) {
      return promotions(ExecutorSupplier.getInstance().io(), currentUserLocation);
   }

   public Task<List<PromotionInfo>> promotions(Executor executor, @Nullable LatLng currentUserLocation) {
      return TasksCompat.INSTANCE.call(executor, () -> {
         try {
            // The user id comes from `BlinkReceiptSdk`, so it reflects whatever client user is set
            // when the task runs.
            SearchByAudienceUser search = promotionService.search(BlinkReceiptSdk.clientUserId(), currentUserLocation);
            if (search != null) {
               List<PromotionInfo> promotions = new ArrayList<>();
               List<PromoInfo> targeted = search.targeted();
               if (!CollectionUtils.isNullOrEmpty(targeted)) {
                  for (PromoInfo p : targeted) {
                     promotions.add(new PromotionInfo(p.slug(), true));
                  }
               }
               List<PromoInfo> untargeted = search.untargeted();
               if (!CollectionUtils.isNullOrEmpty(untargeted)) {
                  for (PromoInfo p : untargeted) {
                     promotions.add(new PromotionInfo(p.slug(), false));
                  }
               }
               return promotions;
            }
         } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
         }
         // Reached when the search returns null or throws.
         return new ArrayList<>();
      });
   }
   public PromotionsClient(Context context) {
      Objects.requireNonNull(context);
      // Keeps the application context rather than the caller's, so the client does not hold on to
      // a shorter-lived context.
      this.context = context.getApplicationContext();
      this.promotionService = new PromotionServiceImpl();
   }
}
