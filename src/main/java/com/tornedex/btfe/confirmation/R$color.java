/*
 * Holds int resource identifiers for two named color resources.
 */
package com.tornedex.btfe.confirmation;

public final class R$color {
  public static int confirmation_gradient_center = 0x83010000;

  public static int confirmation_gradient_end = 0x83010001;

  private R$color() {
  }
}
