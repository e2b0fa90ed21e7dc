/*
 * Turns an ExpiryStatus into an expiry timestamp: resolveExpiry forwards to computeExpiry, which
 * keeps the caller's time only for DEFAULT and otherwise measures from the current clock.
 */
package com.tornedex.btfe.transformer;

import com.tornedex.btfe.models.ExpiryStatus;

import java.time.ZonedDateTime;

import kotlin.NoWhenBranchMatchedException;

public abstract class ExpiryTimeKt {

   public static final ZonedDateTime resolveExpiry(ZonedDateTime time, ExpiryStatus status) {
      return computeExpiry(time, status);
   }

   // Returns the expiry time matching the given status; DEFAULT keeps the given time.
   public static final ZonedDateTime computeExpiry(ZonedDateTime time, ExpiryStatus status) {
      ZonedDateTime expiry;
      // Every case except DEFAULT ignores time and reads ZonedDateTime.now() in the system zone,
      // so repeated calls drift; LAST_DAY gives now plus 22 hours and TWO_DAYS_LEFT now plus 28
      // hours.
      switch (status) {
      case DEFAULT:
         expiry = time;
         break;
      case EXPIRED:
         expiry = ZonedDateTime.now();
         break;
      case LAST_DAY:
         expiry = ZonedDateTime.now().plusHours(22L);
         break;
      case NINE_DAYS_LEFT:
         expiry = ZonedDateTime.now().plusDays(9L);
         break;
      case TWENTY_DAYS_LEFT:
         expiry = ZonedDateTime.now().plusDays(20L);
         break;
      case TWO_DAYS_LEFT:
         expiry = ZonedDateTime.now().plusHours(28L);
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      return expiry;
   }
}
