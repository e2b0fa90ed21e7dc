/*
 * Immutable result item that pairs a promotion slug with whether the promotion was targeted at
 * this user.
 */
package com.microblink;

import androidx.annotation.Nullable;

public final class PromotionInfo {
   @Nullable
   private final String slug;
   private final boolean targeted;
   public PromotionInfo(@Nullable String slug, boolean targeted) {
      this.slug = slug;
      this.targeted = targeted;
   }
   @Nullable
   public String slug() {
      return slug;
   }
   public boolean targeted() {
      return targeted;
   }
   @Override
   public String toString() {
      return "PromotionInfo{" +
       "slug='" + slug + '\'' +
       ", targeted=" + targeted +
       '}';
   }
}
