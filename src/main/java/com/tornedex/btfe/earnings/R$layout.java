/*
 * Maps layout resource names to integer IDs of the kind accepted by LayoutInflater.inflate and
 * setContentView. Values share the top bytes 0x8407 and number their entries from 0x00 in ASCII
 * name order, so activity_earnings is entry 0 and view_vertical_bar is the last entry, 0x29, the
 * forty-second name.
 */
package com.tornedex.btfe.earnings;

public final class R$layout {
  public static int activity_earnings = 0x84070000;

  public static int fragment_archived_leaderboards = 0x84070001;

  public static int fragment_earnings_detail = 0x84070002;

  public static int fragment_give_credit = 0x84070003;

  public static int fragment_leaderboard = 0x84070004;

  public static int fragment_moments = 0x84070005;

  public static int fragment_my_earnings = 0x84070006;

  public static int fragment_past_leaderboard_detail = 0x84070007;

  public static int fragment_report_missing_earnings_speed_bump_bottom_sheet = 0x84070008;

  public static int fragment_school_earnings = 0x84070009;

  /**
   * Every view_ name sorts after every fragment_ name, so the view layouts fill entries 0x0a
   * through 0x29, while the activity and fragment layouts take 0x00 through 0x09.
   */
  public static int view_archived_leaderboard_header = 0x8407000a;

  public static int view_archived_leaderboard_item = 0x8407000b;

  public static int view_chart_bar = 0x8407000c;

  public static int view_give_credit_description = 0x8407000d;

  public static int view_give_credit_missing_group = 0x8407000e;

  public static int view_give_credit_note = 0x8407000f;

  public static int view_give_credit_option = 0x84070010;

  public static int view_give_credit_school = 0x84070011;

  public static int view_leaderboard_current_leader = 0x84070012;

  public static int view_leaderboard_entry = 0x84070013;

  public static int view_moments_earnings = 0x84070014;

  public static int view_moments_header = 0x84070015;

  public static int view_moments_skeleton = 0x84070016;

  public static int view_my_earnings_card = 0x84070017;

  /**
   * The monthly chart layout sorts just before the yearly one, so they sit at adjacent entries
   * 0x18 and 0x19.
   */
  public static int view_my_earnings_chart_monthly = 0x84070018;

  public static int view_my_earnings_chart_yearly = 0x84070019;

  public static int view_my_earnings_earnings = 0x8407001a;

  public static int view_my_earnings_empty = 0x8407001b;

  public static int view_my_earnings_error = 0x8407001c;

  public static int view_my_earnings_header = 0x8407001d;

  public static int view_my_earnings_history_chart_card = 0x8407001e;

  public static int view_my_earnings_skeleton = 0x8407001f;

  public static int view_past_leaderboard_detail_header = 0x84070020;

  public static int view_past_leaderboard_detail_row_entry = 0x84070021;

  public static int view_past_leaderboard_detail_row_header = 0x84070022;

  public static int view_school_earnings_goal = 0x84070023;

  public static int view_school_earnings_leaderboard = 0x84070024;

  public static int view_school_earnings_lifetime_earnings = 0x84070025;

  public static int view_school_earnings_moments = 0x84070026;

  public static int view_school_earnings_my_support = 0x84070027;

  public static int view_school_earnings_supporters = 0x84070028;

  public static int view_vertical_bar = 0x84070029;

  /**
   * The private constructor stops any instance from being created outside this class.
   */
  private R$layout() {
  }
}
