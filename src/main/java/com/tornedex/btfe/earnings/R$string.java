/*
 * Maps string resource names to integer IDs for lookups such as Context.getString or
 * Resources.getString. Every value starts with 0x8408, and the low bytes count up from 0x00 in
 * ASCII name order, reaching 0x7d at school_earnings_tooltip_school_supporters. Because the fields
 * are not final, they are read at run time and cannot appear as switch case labels.
 */
package com.tornedex.btfe.earnings;

public final class R$string {
  /**
   * This name sorts first among all string names, so it takes entry 0x00.
   */
  public static int earnings_moments_empty_start_scanning = 0x84080000;

  public static int earnings_moments_empty_subtitle = 0x84080001;

  public static int earnings_moments_empty_title = 0x84080002;

  public static int earnings_moments_error_refresh = 0x84080003;

  public static int earnings_moments_error_subtitle = 0x84080004;

  public static int earnings_moments_error_title = 0x84080005;

  public static int earnings_moments_scan_permissions_cancel = 0x84080006;

  public static int earnings_moments_scan_permissions_message = 0x84080007;

  public static int earnings_moments_scan_permissions_settings = 0x84080008;

  public static int earnings_moments_scan_permissions_title = 0x84080009;

  public static int earnings_moments_this_month_header = 0x8408000a;

  public static int earnings_moments_title = 0x8408000b;

  public static int give_credit_add_a_note = 0x8408000c;

  public static int give_credit_checkbox_selected_content_description = 0x8408000d;

  public static int give_credit_clear_note = 0x8408000e;

  public static int give_credit_description = 0x8408000f;

  public static int give_credit_fab_content_description = 0x84080010;

  public static int give_credit_leaderboard = 0x84080011;

  public static int give_credit_missing_group_message = 0x84080012;

  /**
   * Only the ID lives here. The number and type of any format arguments are fixed by the string
   * resource itself, so a caller passing arguments to getString must match that resource.
   */
  public static int give_credit_note_character_count_format = 0x84080013;

  public static int give_credit_title = 0x84080014;

  /**
   * The selected, unselected, ranked and no-rank accessibility texts are four separate IDs,
   * entries 0x15 to 0x18. The calling code chooses which one fits an entry; nothing here links
   * them.
   */
  public static int leaderboard_accessibility_current_selected_entry = 0x84080015;

  public static int leaderboard_accessibility_current_selected_entry_no_rank = 0x84080016;

  public static int leaderboard_accessibility_entry_no_rank = 0x84080017;

  public static int leaderboard_accessibility_entry_rank = 0x84080018;

  public static int leaderboard_date_format = 0x84080019;

  public static int leaderboard_desc = 0x8408001a;

  public static int leaderboard_end_date = 0x8408001b;

  public static int leaderboard_final_results = 0x8408001c;

  public static int leaderboard_info_body = 0x8408001d;

  public static int leaderboard_info_content_desc = 0x8408001e;

  public static int leaderboard_info_title = 0x8408001f;

  public static int leaderboard_no_rank_dash = 0x84080020;

  public static int leaderboard_no_rankings_desc = 0x84080021;

  public static int leaderboard_no_rankings_title = 0x84080022;

  public static int leaderboard_past_leaderboards = 0x84080023;

  public static int leaderboard_retry = 0x84080024;

  public static int leaderboard_see_past_leaderboards = 0x84080025;

  public static int leaderboard_start_date = 0x84080026;

  public static int leaderboard_start_end_dates = 0x84080027;

  public static int leaderboard_start_scanning = 0x84080028;

  /**
   * Each month has a full-name ID and a _prefix ID. The full name sorts first, so month_april is
   * 0x29 and month_april_prefix is 0x2a. The months run alphabetically, April through September,
   * not in calendar order.
   */
  public static int month_april = 0x84080029;

  public static int month_april_prefix = 0x8408002a;

  public static int month_august = 0x8408002b;

  public static int month_august_prefix = 0x8408002c;

  public static int month_december = 0x8408002d;

  public static int month_december_prefix = 0x8408002e;

  public static int month_february = 0x8408002f;

  public static int month_february_prefix = 0x84080030;

  /**
   * month_january + 1 is 0x32, which is month_january_prefix, and February is 0x2f. A month number
   * therefore cannot be turned into a string ID by arithmetic on these fields.
   */
  public static int month_january = 0x84080031;

  public static int month_january_prefix = 0x84080032;

  public static int month_july = 0x84080033;

  public static int month_july_prefix = 0x84080034;

  public static int month_june = 0x84080035;

  public static int month_june_prefix = 0x84080036;

  public static int month_march = 0x84080037;

  public static int month_march_prefix = 0x84080038;

  public static int month_may = 0x84080039;

  public static int month_may_prefix = 0x8408003a;

  public static int month_november = 0x8408003b;

  public static int month_november_prefix = 0x8408003c;

  public static int month_october = 0x8408003d;

  public static int month_october_prefix = 0x8408003e;

  public static int month_september = 0x8408003f;

  public static int month_september_prefix = 0x84080040;

  public static int my_earnings_all_time = 0x84080041;

  public static int my_earnings_connected_account = 0x84080042;

  public static int my_earnings_empty_button = 0x84080043;

  public static int my_earnings_empty_subtitle = 0x84080044;

  public static int my_earnings_empty_title = 0x84080045;

  public static int my_earnings_error_button = 0x84080046;

  public static int my_earnings_error_subtitle = 0x84080047;

  public static int my_earnings_error_title = 0x84080048;

  public static int my_earnings_give_credit_applied = 0x84080049;

  public static int my_earnings_history_header = 0x8408004a;

  public static int my_earnings_info_content_desc = 0x8408004b;

  public static int my_earnings_one_time_tooltip_bold = 0x8408004c;

  public static int my_earnings_one_time_tooltip_message = 0x8408004d;

  public static int my_earnings_this_year = 0x8408004e;

  public static int my_earnings_title = 0x8408004f;

  public static int my_earnings_tooltip_connected_accounts = 0x84080050;

  public static int my_earnings_tooltip_text = 0x84080051;

  public static int my_earnings_tooltip_title = 0x84080052;

  public static int report_missing_earnings_button_title = 0x84080053;

  public static int report_missing_earnings_legal_prompt = 0x84080054;

  /**
   * The no-product-found dialog's cancel, support, message and title strings sort together at
   * entries 0x55 to 0x58 because they share a long name prefix.
   */
  public static int report_missing_earnings_no_product_found_dialog_cancel_button = 0x84080055;

  public static int report_missing_earnings_no_product_found_dialog_contact_customer_support_button = 0x84080056;

  public static int report_missing_earnings_no_product_found_dialog_message = 0x84080057;

  public static int report_missing_earnings_no_product_found_dialog_title = 0x84080058;

  public static int report_missing_earnings_privacy_policy = 0x84080059;

  public static int report_missing_earnings_product_info_needed = 0x8408005a;

  public static int report_missing_earnings_prompt = 0x8408005b;

  public static int report_missing_earnings_terms_of_use = 0x8408005c;

  /**
   * The month and year announcement strings are distinct IDs, 0x5d and 0x5e, so code must pick one
   * per announcement.
   */
  public static int school_earnings_accessibility_announcement_month = 0x8408005d;

  public static int school_earnings_accessibility_announcement_year = 0x8408005e;

  public static int school_earnings_dialog_cancel_button = 0x8408005f;

  public static int school_earnings_dialog_refresh_button = 0x84080060;

  public static int school_earnings_focused_fund_subtitle_format = 0x84080061;

  public static int school_earnings_goal_date = 0x84080062;

  public static int school_earnings_goal_goal = 0x84080063;

  public static int school_earnings_goal_title = 0x84080064;

  public static int school_earnings_info_current_leader_content_desc = 0x84080065;

  public static int school_earnings_info_goal_content_desc = 0x84080066;

  public static int school_earnings_info_lifetime_content_desc = 0x84080067;

  public static int school_earnings_info_moments_content_desc = 0x84080068;

  public static int school_earnings_info_my_support_content_desc = 0x84080069;

  public static int school_earnings_info_school_supporters_content_desc = 0x8408006a;

  public static int school_earnings_leaderboard_view_standings = 0x8408006b;

  public static int school_earnings_lifetime_earnings_title = 0x8408006c;

  public static int school_earnings_moments_see_all = 0x8408006d;

  public static int school_earnings_moments_this_month = 0x8408006e;

  public static int school_earnings_moments_title = 0x8408006f;

  public static int school_earnings_my_support_lifetime_month_year = 0x84080070;

  public static int school_earnings_my_support_this_year_date_range = 0x84080071;

  public static int school_earnings_my_support_title = 0x84080072;

  public static int school_earnings_since_date = 0x84080073;

  public static int school_earnings_subtitle = 0x84080074;

  public static int school_earnings_supporters_title = 0x84080075;

  public static int school_earnings_switch_school_button = 0x84080076;

  public static int school_earnings_switch_school_title = 0x84080077;

  public static int school_earnings_tooltip_give_credit_leaderboard = 0x84080078;

  public static int school_earnings_tooltip_goal = 0x84080079;

  public static int school_earnings_tooltip_lifetime = 0x8408007a;

  public static int school_earnings_tooltip_moments = 0x8408007b;

  public static int school_earnings_tooltip_my_support = 0x8408007c;

  public static int school_earnings_tooltip_school_supporters = 0x8408007d;

  /**
   * The private constructor stops any instance from being created outside this class.
   */
  private R$string() {
  }
}
