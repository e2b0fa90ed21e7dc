/*
 * Maps layout names to int ids from 0x80070000 to 0x8007003f, in the character-code order of the
 * names. That order groups them by prefix: activity_ names first, then dialog_, fragment_ and
 * view_ names. Each value is a negative int (0x80070000 is -2147024896), and since none is final,
 * none can be a switch case label.
 */
package com.tornedex.btfe.account;

public final class R$layout {
  public static int activity_account = 0x80070000;

  public static int activity_account_connection = 0x80070001;

  public static int activity_delete_account = 0x80070002;

  public static int dialog_how_it_works = 0x80070003;

  /**
   * Begins the fragment_ block, which runs to fragment_scan_reminders at 0x1f. Inserting a new
   * fragment_ name would push every view_ id up by one.
   */
  public static int fragment_account_number_link = 0x80070004;

  public static int fragment_authorization_code_link = 0x80070005;

  public static int fragment_change_email = 0x80070006;

  public static int fragment_change_name = 0x80070007;

  public static int fragment_change_password = 0x80070008;

  public static int fragment_change_zip = 0x80070009;

  public static int fragment_choose_a_school = 0x8007000a;

  public static int fragment_comm_settings = 0x8007000b;

  public static int fragment_connected_account_detail = 0x8007000c;

  public static int fragment_connected_account_network_response_bottom_sheet = 0x8007000d;

  public static int fragment_connected_accounts = 0x8007000e;

  public static int fragment_coordinator_account = 0x8007000f;

  public static int fragment_coordinator_dashboard = 0x80070010;

  public static int fragment_coordinator_resources = 0x80070011;

  public static int fragment_coordinator_signup_screen = 0x80070012;

  public static int fragment_coordinator_tools = 0x80070013;

  public static int fragment_external_login_link = 0x80070014;

  public static int fragment_invite_friends_copy_bottom_sheet = 0x80070015;

  public static int fragment_legacy_invite_friends = 0x80070016;

  public static int fragment_legal_privacy = 0x80070017;

  public static int fragment_main_account = 0x80070018;

  public static int fragment_manage_schools = 0x80070019;

  public static int fragment_message_center = 0x8007001a;

  public static int fragment_message_detail = 0x8007001b;

  /**
   * fragment_o_auth_link and fragment_o_auth_login differ at "li" versus "lo", so the link layout
   * takes 0x1c and the login layout 0x1d.
   */
  public static int fragment_o_auth_link = 0x8007001c;

  public static int fragment_o_auth_login = 0x8007001d;

  public static int fragment_privacy_settings = 0x8007001e;

  public static int fragment_scan_reminders = 0x8007001f;

  /**
   * Opens the view_ block at 0x20. Ids named after it, such as R$id.btfeToolbarTitle, are separate
   * values in R$id.
   */
  public static int view_btfe_toolbar = 0x80070020;

  public static int view_choose_a_school_footer = 0x80070021;

  public static int view_choose_a_school_header = 0x80070022;

  public static int view_connected_account_footer = 0x80070023;

  public static int view_connected_account_header = 0x80070024;

  public static int view_connected_account_partner = 0x80070025;

  /**
   * Holds 0x80070026, unrelated to R$id.coordinator_account_manage_schools (0x80060052) even
   * though both names contain coordinator_account_manage_schools.
   */
  public static int view_coordinator_account_manage_schools = 0x80070026;

  public static int view_coordinator_account_school_header = 0x80070027;

  public static int view_coordinator_account_school_item = 0x80070028;

  public static int view_coordinator_signup_school = 0x80070029;

  public static int view_coordinator_supported_school_header = 0x8007002a;

  public static int view_coordinator_supported_school_item = 0x8007002b;

  public static int view_holder_coordinator_checklist_temp = 0x8007002c;

  public static int view_holder_coordinator_dashboard_row = 0x8007002d;

  public static int view_holder_coordinator_link_row = 0x8007002e;

  public static int view_holder_invite_code_card = 0x8007002f;

  public static int view_holder_invite_description = 0x80070030;

  public static int view_holder_invite_header = 0x80070031;

  public static int view_holder_invite_how_it_works = 0x80070032;

  public static int view_holder_invite_referral_header = 0x80070033;

  public static int view_holder_invite_referral_status = 0x80070034;

  public static int view_holder_invite_referrals_empty = 0x80070035;

  public static int view_holder_invite_referrals_skeleton = 0x80070036;

  public static int view_holder_invite_share = 0x80070037;

  public static int view_manage_schools_add_school = 0x80070038;

  public static int view_manage_schools_header = 0x80070039;

  public static int view_manage_schools_school = 0x8007003a;

  public static int view_message_center_header = 0x8007003b;

  public static int view_message_center_header_skeleton = 0x8007003c;

  public static int view_message_center_message = 0x8007003d;

  public static int view_message_center_skeleton = 0x8007003e;

  /**
   * Last entry, 0x8007003f. R$style.SettingsRow (0x800a0028) and R$styleable.SettingsRow carry
   * similar wording but are distinct values of distinct types.
   */
  public static int view_settings_row = 0x8007003f;

  private R$layout() {}
}
