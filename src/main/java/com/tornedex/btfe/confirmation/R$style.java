/*
 * Holds int resource identifiers for fifteen style resources, one public static field each, in a
 * class with a private constructor. The fields are non-final, so they are not compile-time
 * constants and cannot be switch case labels; no two of them share a value.
 */
package com.tornedex.btfe.confirmation;

public final class R$style {
  public static int NextBestAction = 0x83080000;

  public static int NextBestAction_Collapsed = 0x83080001;

  public static int NextBestAction_Collapsed_Message = 0x83080002;

  public static int NextBestAction_Collapsed_Text = 0x83080003;

  public static int NextBestAction_ExpandDetailsButton = 0x83080004;

  public static int NextBestAction_Expanded = 0x83080005;

  public static int NextBestAction_Expanded_ActionButton = 0x83080006;

  public static int NextBestAction_Expanded_Image = 0x83080007;

  public static int NextBestAction_Expanded_Message = 0x83080008;

  public static int NextBestAction_Expanded_Subtext = 0x83080009;

  public static int NextBestAction_Expanded_Subtitle = 0x8308000a;

  public static int NextBestAction_Expanded_Text = 0x8308000b;

  public static int NextBestAction_Expanded_Title = 0x8308000c;

  public static int NextBestAction_Image = 0x8308000d;

  public static int NextBestAction_RetailerName = 0x8308000e;

  /**
   * Keeps the class a holder of static fields only.
   */
  private R$style() {
  }
}
