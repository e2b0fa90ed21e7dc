/*
 * Pairs an attribute id array with index fields 0 to 2 into it; entries 1 and 2 equal R$attr.icon
 * and R$attr.scanButtonStyle.
 */
package com.tornedex.btfe.scan;

public final class R$styleable {
  public static int[] scanbarbutton_attributes = new int[]{
   16843087, -2013200384, -2013200383 };

  public static int scanbarbutton_attributes_android_text = 0;

  public static int scanbarbutton_attributes_icon = 1;

  public static int scanbarbutton_attributes_scanButtonStyle = 2;

  private R$styleable() {
  }
}
