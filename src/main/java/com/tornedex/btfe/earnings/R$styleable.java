/*
 * Groups the three R$attr IDs into one array, with index constants naming each slot.
 */
package com.tornedex.btfe.earnings;

public final class R$styleable {
  /**
   * The entries are literals equal to R$attr labelRotate, progressHeight and progressWidth, not
   * references to them, so both classes must keep the same values; for example, index 1 yields
   * 0x84010001.
   */
  public static int[] vertical_bar_attributes = { 0x84010000, 0x84010001, 0x84010002 };

  public static int vertical_bar_attributes_labelRotate = 0;

  public static int vertical_bar_attributes_progressHeight = 1;

  public static int vertical_bar_attributes_progressWidth = 2;

  private R$styleable() {
  }
}
