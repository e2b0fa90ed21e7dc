/*
 * Integer IDs for four dimension resources; the fields are not final, so Java never inlines them
 * and switch case labels cannot use them.
 */
package com.tornedex.btfe.earnings;

public final class R$dimen {
  public static int chart_bar_bubble_horizontal_padding = 0x84030000;

  public static int chart_bar_progress_min_height = 0x84030001;

  public static int chart_bar_progress_width = 0x84030002;

  public static int school_earnings_tooltip_max_width = 0x84030003;

  private R$dimen() {
  }
}
