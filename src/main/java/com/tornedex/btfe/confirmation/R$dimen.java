/*
 * Holds int resource identifiers for six dimension resources; the fields are static but not final,
 * so code can reassign them at runtime.
 */
package com.tornedex.btfe.confirmation;

public final class R$dimen {
  public static int nba_animate_in_min_margin = 0x83020000;

  public static int nba_animation_corner_radius = 0x83020001;

  public static int nba_card_bottom_margin = 0x83020002;

  public static int nba_card_margins = 0x83020003;

  public static int nba_earnings_min_height = 0x83020004;

  public static int nba_no_action_button_card_margin = 0x83020005;

  private R$dimen() {
  }
}
