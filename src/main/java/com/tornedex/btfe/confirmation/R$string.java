/*
 * Holds int resource identifiers for string resources, one public static field per string, inside
 * a class whose private constructor prevents instances. The values are ints, not text: code passes
 * them to a resource lookup to get the string. Being non-final statics, they are not compile-time
 * constants, so they cannot label switch cases, and every later read would see a runtime
 * reassignment. No two fields here share a value.
 */
package com.tornedex.btfe.confirmation;

public final class R$string {
  /**
   * app_store_url and program_rules_url are identifiers of string resources, not URLs themselves;
   * the text they stand for comes from the resource lookup.
   */
  public static int app_store_url = 0x83070000;

  public static int close_button = 0x83070001;

  public static int conf_error_already_redeemed_body = 0x83070002;

  public static int conf_error_already_redeemed_button = 0x83070003;

  public static int conf_error_already_redeemed_headline = 0x83070004;

  public static int conf_error_duplicate_body1 = 0x83070005;

  public static int conf_error_duplicate_headline = 0x83070006;

  public static int conf_error_expired_body1 = 0x83070007;

  public static int conf_error_expired_headline = 0x83070008;

  public static int conf_error_no_earnings_body1 = 0x83070009;

  public static int conf_error_no_earnings_headline = 0x8307000a;

  public static int conf_error_report_error_button = 0x8307000b;

  public static int conf_error_school_ineligible_body1 = 0x8307000c;

  public static int conf_error_school_ineligible_headline = 0x8307000d;

  public static int conf_error_school_ineligible_name_placeholder = 0x8307000e;

  public static int conf_error_server_body1 = 0x8307000f;

  public static int conf_error_server_code_headline = 0x83070010;

  public static int conf_error_unknown_status = 0x83070011;

  public static int conf_logo_content_desc = 0x83070012;

  public static int conf_program_rules = 0x83070013;

  public static int conf_report_missing_button = 0x83070014;

  public static int error_deep_link = 0x83070015;

  public static int error_deep_link_format = 0x83070016;

  public static int error_dialog_title = 0x83070017;

  public static int nba_app_rating_action_button = 0x83070018;

  public static int nba_app_rating_expanded_message = 0x83070019;

  public static int nba_app_rating_expanded_title = 0x8307001a;

  public static int nba_app_rating_message = 0x8307001b;

  public static int nba_app_rating_title = 0x8307001c;

  public static int nba_expand_details_button = 0x8307001d;

  public static int nba_opt_in_to_notifications_action_button = 0x8307001e;

  public static int nba_opt_in_to_notifications_expanded_message = 0x8307001f;

  public static int nba_opt_in_to_notifications_expanded_title = 0x83070020;

  public static int nba_opt_in_to_notifications_message = 0x83070021;

  public static int nba_opt_in_to_notifications_title = 0x83070022;

  public static int nba_refer_a_friend_action_button = 0x83070023;

  public static int nba_refer_a_friend_expanded_message = 0x83070024;

  public static int nba_refer_a_friend_expanded_title = 0x83070025;

  public static int nba_refer_a_friend_message = 0x83070026;

  public static int nba_refer_a_friend_title = 0x83070027;

  public static int nba_school_in_need_match_message = 0x83070028;

  public static int nba_school_in_need_match_title = 0x83070029;

  public static int program_rules_url = 0x8307002a;

  /**
   * Like every field here, this is an int identifier, so passing it to an API that expects another
   * resource kind compiles without complaint.
   */
  public static int scan_data_missing_date = 0x8307002b;

  public static int scan_data_missing_header = 0x8307002c;

  public static int scan_data_missing_lower_body = 0x8307002d;

  public static int scan_data_missing_scan_button = 0x8307002e;

  public static int scan_data_missing_upper_body = 0x8307002f;

  public static int update_school = 0x83070030;

  /**
   * Private, so the class serves only as a holder of static fields.
   */
  private R$string() {
  }
}
