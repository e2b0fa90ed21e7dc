/*
 * Maps the Month constants JANUARY through DECEMBER to Android string resource ids, in two sets: a
 * short prefix string and a full month name. The public monthPrefixRes and monthNameRes methods
 * delegate to the get-prefixed methods, which hold the two switch tables. A change to a mapping
 * only needs to be made in those switches. Callers get an int resource id back, not text.
 */
package com.tornedex.btfe.earnings.ui.view;

import com.tornedex.btfe.earnings.R;
import com.tornedex.btfe.models.ThisYearEarnings;

import kotlin.NoWhenBranchMatchedException;

public final class MonthLabelsKt {
   /**
    * Delegates to getMonthPrefixRes, so both names return the same id for the same month.
    */
   public static final int monthPrefixRes(ThisYearEarnings.Month month) {
      return getMonthPrefixRes(month);
   }

   /**
    * Delegates to getMonthNameRes, so both names return the same id for the same month.
    */
   public static final int monthNameRes(ThisYearEarnings.Month month) {
      return getMonthNameRes(month);
   }

   /**
    * The result is a resource id that callers resolve through a Context or Resources to get the
    * localized string. A null month throws NullPointerException from the switch itself before any
    * case is tried.
    */
   public static final int getMonthPrefixRes(ThisYearEarnings.Month month) {
      int res;
      switch(month) {
      case JANUARY:
         res = R.string.month_january_prefix;
         break;
      case FEBRUARY:
         res = R.string.month_february_prefix;
         break;
      case MARCH:
         res = R.string.month_march_prefix;
         break;
      case APRIL:
         res = R.string.month_april_prefix;
         break;
      case MAY:
         res = R.string.month_may_prefix;
         break;
      case JUNE:
         res = R.string.month_june_prefix;
         break;
      case JULY:
         res = R.string.month_july_prefix;
         break;
      case AUGUST:
         res = R.string.month_august_prefix;
         break;
      case SEPTEMBER:
         res = R.string.month_september_prefix;
         break;
      case OCTOBER:
         res = R.string.month_october_prefix;
         break;
      case NOVEMBER:
         res = R.string.month_november_prefix;
         break;
      case DECEMBER:
         res = R.string.month_december_prefix;
         break;
      // Reached only for a Month constant with no case above. Any constant added to the enum needs
      // a case here, or lookups for it throw instead of returning an id.
      default:
         throw new NoWhenBranchMatchedException();
      }

      return res;
   }

   /**
    * Same shape as getMonthPrefixRes but returns the full-name resource. The two switches must
    * list the same months to stay in step.
    */
   public static final int getMonthNameRes(ThisYearEarnings.Month month) {
      int res;
      switch(month) {
      case JANUARY:
         res = R.string.month_january;
         break;
      case FEBRUARY:
         res = R.string.month_february;
         break;
      case MARCH:
         res = R.string.month_march;
         break;
      case APRIL:
         res = R.string.month_april;
         break;
      case MAY:
         res = R.string.month_may;
         break;
      case JUNE:
         res = R.string.month_june;
         break;
      case JULY:
         res = R.string.month_july;
         break;
      case AUGUST:
         res = R.string.month_august;
         break;
      case SEPTEMBER:
         res = R.string.month_september;
         break;
      case OCTOBER:
         res = R.string.month_october;
         break;
      case NOVEMBER:
         res = R.string.month_november;
         break;
      case DECEMBER:
         res = R.string.month_december;
         break;
      // As in the prefix table, an unlisted Month throws rather than falling back to a default id.
      default:
         throw new NoWhenBranchMatchedException();
      }

      return res;
   }
}
