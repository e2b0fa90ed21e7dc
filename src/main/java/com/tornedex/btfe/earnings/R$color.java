/*
 * Maps color resource names to integer IDs. Every value shares the top bytes 0x8402, and the low
 * two bytes count up from zero in name order, so earnings_inactive_bar_color is entry 0 and
 * selected_leaderboard_background is entry 0x0c.
 */
package com.tornedex.btfe.earnings;

public final class R$color {
  public static int earnings_inactive_bar_color = 0x84020000;

  public static int earnings_leaderboard_leader_background = 0x84020001;

  public static int earnings_leaderboard_toolbar = 0x84020002;

  public static int earnings_past_leaderboard_button_color = 0x84020003;

  public static int earnings_past_leaderboard_button_ripple = 0x84020004;

  public static int earnings_school_button_label_background = 0x84020005;

  public static int earnings_school_goal_track_color = 0x84020006;

  public static int earnings_school_large_text_color = 0x84020007;

  public static int earnings_school_skeleton_dark = 0x84020008;

  public static int earnings_school_skeleton_light = 0x84020009;

  public static int earnings_school_toolbar = 0x8402000a;

  public static int earnings_school_tooltip_color = 0x8402000b;

  public static int selected_leaderboard_background = 0x8402000c;

  /**
   * The private constructor stops any instance from being created outside this class, so the
   * fields are reached only through the class name.
   */
  private R$color() {
  }
}
