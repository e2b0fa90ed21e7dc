/*
 * Maps color names to int ids that run upward from 0x80030000 to 0x80030044 as the names run in
 * character-code order, so uppercase letters and '_' sort before lowercase. Every value has its
 * top bit set, so as a Java int each is negative: 0x80030000 is -2147287040, and code that sorts,
 * prints or sign-checks these ids sees negatives. The fields are static but not final, so they are
 * not constant expressions; a switch cannot use them as case labels, and code must compare them
 * with == or an if chain. The private constructor stops instantiation, so the fields are read
 * directly as R$color.name.
 */
package com.tornedex.btfe.account;

public final class R$color {
  /**
   * First entry, at offset 0. A field's low 16 bits give its place in the list, so
   * connected_account_button_color at 0x8003000a is the eleventh.
   */
  public static int account_delete_disabled_button_text_color = 0x80030000;

  public static int account_main_icon_tint = 0x80030001;

  public static int account_manage_school_progress_color = 0x80030002;

  public static int account_manage_school_title_color = 0x80030003;

  public static int account_referral_code_card = 0x80030004;

  public static int account_referral_copy_icon_color = 0x80030005;

  public static int account_referral_progress_spinner = 0x80030006;

  public static int account_referral_send_reminder_color = 0x80030007;

  public static int account_title = 0x80030008;

  public static int account_toolbar_color = 0x80030009;

  public static int connected_account_button_color = 0x8003000a;

  public static int connected_account_button_text_color = 0x8003000b;

  public static int connected_accounts_disabled_button_text_color = 0x8003000c;

  public static int coordinator_account_background = 0x8003000d;

  public static int coordinator_account_close_icon = 0x8003000e;

  public static int coordinator_account_school_address_color = 0x8003000f;

  public static int coordinator_account_school_name_color = 0x80030010;

  public static int coordinator_account_title_color = 0x80030011;

  /**
   * Same name as R$drawable.coordinator_banner_ripple, which holds 0x80050004. The two are
   * different ids, and one cannot stand in for the other.
   */
  public static int coordinator_banner_ripple = 0x80030012;

  public static int coordinator_checklist = 0x80030013;

  /**
   * This name and the next three ripple names also exist in R$drawable, where they hold 0x80050006
   * to 0x80050009; here they hold 0x80030014 to 0x80030017.
   */
  public static int coordinator_dashboard_resources_ripple = 0x80030014;

  public static int coordinator_dashboard_ripple = 0x80030015;

  public static int coordinator_dashboard_settings_ripple = 0x80030016;

  public static int coordinator_dashboard_tools_ripple = 0x80030017;

  public static int coordinator_header_color = 0x80030018;

  public static int coordinator_resources = 0x80030019;

  public static int coordinator_resources_header = 0x8003001a;

  public static int coordinator_resources_title_color = 0x8003001b;

  public static int coordinator_signup_screen_appbar_tint = 0x8003001c;

  public static int coordinator_success_background = 0x8003001d;

  public static int coordinator_success_button_text = 0x8003001e;

  public static int coordinator_success_pill_background = 0x8003001f;

  public static int coordinator_success_pill_text = 0x80030020;

  public static int coordinator_success_text = 0x80030021;

  public static int coordinator_success_toolbar = 0x80030022;

  public static int coordinator_tools = 0x80030023;

  public static int coordinator_tools_header = 0x80030024;

  public static int coordinator_tools_title_color = 0x80030025;

  public static int delete_account_button_bg_color = 0x80030026;

  public static int delete_account_button_text_color = 0x80030027;

  /**
   * night_mode_friendly lands at 0x80030028, between the delete_account_* and refer_friends_*
   * names, because ids follow spelling and not grouping.
   */
  public static int night_mode_friendly = 0x80030028;

  public static int refer_friends_background = 0x80030029;

  public static int refer_friends_bonus_available_pill = 0x8003002a;

  public static int refer_friends_bonus_available_text = 0x8003002b;

  public static int refer_friends_caption_text = 0x8003002c;

  public static int refer_friends_complete_pill = 0x8003002d;

  public static int refer_friends_complete_text = 0x8003002e;

  public static int refer_friends_no_referrals_text = 0x8003002f;

  public static int refer_friends_qr_carousel_background = 0x80030030;

  public static int refer_friends_qr_carousel_border = 0x80030031;

  public static int refer_friends_qr_carousel_subtitle = 0x80030032;

  public static int refer_friends_qr_carousel_title = 0x80030033;

  public static int refer_friends_qr_skeleton_gradient_dark = 0x80030034;

  public static int refer_friends_qr_skeleton_gradient_light = 0x80030035;

  public static int refer_friends_referral_item_background = 0x80030036;

  public static int refer_friends_referral_item_name_text = 0x80030037;

  public static int refer_friends_referral_skeleton_gradient_dark = 0x80030038;

  public static int refer_friends_referral_skeleton_gradient_light = 0x80030039;

  public static int refer_friends_send_reminder_button_background = 0x8003003a;

  public static int refer_friends_send_reminder_button_text = 0x8003003b;

  public static int refer_friends_send_reminder_success_text = 0x8003003c;

  public static int refer_friends_share_item_background = 0x8003003d;

  public static int refer_friends_share_text = 0x8003003e;

  public static int refer_friends_swipe_text = 0x8003003f;

  public static int refer_friends_title = 0x80030040;

  /**
   * refer_friends_toolbar comes before refer_friends_toolbar_text because a name that is a prefix
   * of another sorts first, which gives 0x80030041 and 0x80030042.
   */
  public static int refer_friends_toolbar = 0x80030041;

  public static int refer_friends_toolbar_text = 0x80030042;

  /**
   * The two supported_school_* entries close the list at 0x80030043 and 0x80030044. A name that
   * sorts after them would take 0x80030045.
   */
  public static int supported_school_address_color = 0x80030043;

  public static int supported_school_name_color = 0x80030044;

  /**
   * Private, so no instance can be made and the class serves only its static fields.
   */
  private R$color() {}
}
