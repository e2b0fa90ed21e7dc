/*
 * A single integer resource ID, with type byte 0x06 and entry zero.
 */
package com.tornedex.btfe.earnings;

public final class R$integer {
  public static int school_earnings_dashboard_span = 0x84060000;

  private R$integer() {
  }
}
