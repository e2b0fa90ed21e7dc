/*
 * Three style resource IDs under type byte 0x09, numbered 0x00 to 0x02 in name order.
 */
package com.tornedex.btfe.earnings;

public final class R$style {
  public static int TabItemText = 0x84090000;

  public static int TooltipStyle_MyEarningsTooltip = 0x84090001;

  public static int TooltipStyle_MyEarningsTooltip_Bold = 0x84090002;

  private R$style() {
  }
}
