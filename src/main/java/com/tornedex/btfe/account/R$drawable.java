/*
 * Maps drawable names to int ids from 0x80050000 to 0x8005002e, numbered in the character-code
 * order of the names. As in the other tables, each value is a negative int (0x80050000 is
 * -2147155968). Because each field is non-final, none can serve as a switch case label, so
 * comparisons must use == instead.
 */
package com.tornedex.btfe.account;

public final class R$drawable {
  public static int account_feed_curve = 0x80050000;

  public static int account_ic_back = 0x80050001;

  public static int account_ic_back_always_white = 0x80050002;

  public static int connected_account_connection_success = 0x80050003;

  /**
   * Shares its name with R$color.coordinator_banner_ripple (0x80030012). This drawable id is
   * 0x80050004, so the class prefix decides which id a reference gets.
   */
  public static int coordinator_banner_ripple = 0x80050004;

  public static int coordinator_dashboard_curve = 0x80050005;

  /**
   * This name and the next three ripple names also appear in R$color, at 0x80030014 to 0x80030017;
   * here they take 0x80050006 to 0x80050009.
   */
  public static int coordinator_dashboard_resources_ripple = 0x80050006;

  public static int coordinator_dashboard_ripple = 0x80050007;

  public static int coordinator_dashboard_settings_ripple = 0x80050008;

  public static int coordinator_dashboard_tools_ripple = 0x80050009;

  public static int coordinator_signup_curve = 0x8005000a;

  public static int divider_drawable_left_pad_64_thin = 0x8005000b;

  public static int gradient_account_background_transparent = 0x8005000c;

  public static int ic_account_close = 0x8005000d;

  public static int ic_account_external_link = 0x8005000e;

  public static int ic_account_privacy_policy = 0x8005000f;

  public static int ic_account_privacy_settings = 0x80050010;

  public static int ic_account_tos = 0x80050011;

  public static int ic_box_tops_logo = 0x80050012;

  public static int ic_chevron_down = 0x80050013;

  public static int ic_close_coordinator = 0x80050014;

  public static int ic_connected_account_dollar = 0x80050015;

  public static int ic_connected_account_products = 0x80050016;

  public static int ic_coordinator_checklist = 0x80050017;

  public static int ic_coordinator_earn = 0x80050018;

  public static int ic_coordinator_historical_earnings = 0x80050019;

  public static int ic_coordinator_leaderboards = 0x8005001a;

  public static int ic_coordinator_messaging = 0x8005001b;

  public static int ic_coordinator_resources = 0x8005001c;

  public static int ic_coordinator_settings = 0x8005001d;

  public static int ic_coordinator_tools = 0x8005001e;

  /**
   * ic_download sorts ahead of every ic_elements_icons_* name because 'd' precedes 'e', which
   * places it at offset 0x1f.
   */
  public static int ic_download = 0x8005001f;

  public static int ic_elements_icons_diamond = 0x80050020;

  public static int ic_elements_icons_earn = 0x80050021;

  public static int ic_elements_icons_phone = 0x80050022;

  public static int ic_elements_icons_rocket = 0x80050023;

  public static int ic_elements_icons_star = 0x80050024;

  public static int ic_elements_icons_unlock = 0x80050025;

  public static int ic_elements_icons_wrench = 0x80050026;

  public static int ic_illustrations_coordinators_sign_up = 0x80050027;

  public static int ic_language_icon = 0x80050028;

  public static int ic_manage_schools = 0x80050029;

  public static int ic_new_elements_icons_legal = 0x8005002a;

  public static int ic_official_rules = 0x8005002b;

  public static int ic_privacy_settings_illustration = 0x8005002c;

  public static int ic_your_privacy_choices = 0x8005002d;

  /**
   * Last entry, at offset 0x2e; a new name that sorts after it would take 0x8005002f.
   */
  public static int image_coordinator_welcome_thumbnail = 0x8005002e;

  private R$drawable() {}
}
