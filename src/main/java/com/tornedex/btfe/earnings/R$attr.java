/*
 * Holds integer IDs for three view attributes, which R$styleable repeats as literal values.
 */
package com.tornedex.btfe.earnings;

public final class R$attr {
  public static int labelRotate = 0x84010000;

  public static int progressHeight = 0x84010001;

  public static int progressWidth = 0x84010002;

  private R$attr() {
  }
}
