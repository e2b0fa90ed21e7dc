package com.tornedex.btfe.extensions;

public final class TimeExtensionsKt {
   /**
    * Divides by milliseconds per day and keeps the fraction: 129600000 ms gives 1.5, and negative
    * input gives negative days.
    */
   public static final double millisToDays(long millis) {
      return (double)millis / (double)86400000L;
   }
}
