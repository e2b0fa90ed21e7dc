/*
 * Holds int resource identifiers for four layout resources, one mutable static field each, in a
 * class that cannot be instantiated.
 */
package com.tornedex.btfe.confirmation;

public final class R$layout {
  public static int activity_confirmation = 0x83050000;

  public static int activity_confirmation_nba = 0x83050001;

  public static int fragment_conf_earnings = 0x83050002;

  public static int view_confirmation_title_bar = 0x83050003;

  private R$layout() {
  }
}
