/*
 * Holds int resource identifiers for nineteen drawable resources, one public static field per
 * drawable, and a private constructor blocks instantiation. The fields are not final, so their
 * values are not compile-time constants: a switch statement cannot use them as case labels, and
 * code reading them sees any reassignment made at runtime.
 */
package com.tornedex.btfe.confirmation;

public final class R$drawable {
  public static int circle_with_border_bg = 0x83030000;

  public static int gradient_earnings_collapsed = 0x83030001;

  public static int gradient_earnings_collapsed_button = 0x83030002;

  public static int ic_chevron_right = 0x83030003;

  public static int ic_chevron_right_black = 0x83030004;

  public static int ic_confirmation_already_redeemed = 0x83030005;

  public static int ic_duplicate_receipt = 0x83030006;

  public static int ic_expired_receipt = 0x83030007;

  public static int ic_ineligible_school = 0x83030008;

  public static int ic_nba_app_rating_expanded = 0x83030009;

  public static int ic_nba_app_rating_image = 0x8303000a;

  public static int ic_nba_background = 0x8303000b;

  public static int ic_nba_message_image = 0x8303000c;

  public static int ic_nba_opt_in_to_notifications_expanded = 0x8303000d;

  public static int ic_nba_opt_in_to_notifications_image = 0x8303000e;

  public static int ic_nba_personalized_bonus_image = 0x8303000f;

  public static int ic_nba_refer_a_friend_expanded = 0x83030010;

  public static int ic_nba_refer_a_friend_image = 0x83030011;

  public static int ic_nba_school_in_need_match_image = 0x83030012;

  /**
   * Private, so the class serves only as a holder of static fields.
   */
  private R$drawable() {
  }
}
