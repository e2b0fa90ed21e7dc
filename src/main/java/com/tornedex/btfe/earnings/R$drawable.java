/*
 * Integer IDs for drawable resources, each made of the top byte 0x84, the type byte 0x04 and an
 * entry number. For example, school_earnings_curve is 0x8404000f, which is entry 15 and the
 * sixteenth name in sorted order.
 */
package com.tornedex.btfe.earnings;

public final class R$drawable {
  public static int background_bottom_rounded_8dp = 0x84040000;

  public static int background_top_rounded_8dp = 0x84040001;

  public static int goal_progress_background = 0x84040002;

  public static int ic_connected_account_link = 0x84040003;

  public static int ic_credit_applied = 0x84040004;

  public static int ic_digital = 0x84040005;

  public static int ic_leader_first_ribbon = 0x84040006;

  public static int ic_school_earnings_error = 0x84040007;

  public static int leaderboard_curve = 0x84040008;

  public static int leaderboard_divider = 0x84040009;

  public static int leaderboard_progress_drawable = 0x8404000a;

  public static int leaderboard_school = 0x8404000b;

  public static int my_earnings_divider = 0x8404000c;

  public static int my_earnings_tab_indicator = 0x8404000d;

  public static int report_missing_earnings_product_info = 0x8404000e;

  public static int school_earnings_curve = 0x8404000f;

  public static int school_earnings_toolbar_background = 0x84040010;

  /**
   * The private constructor stops any instance from being created outside this class.
   */
  private R$drawable() {
  }
}
