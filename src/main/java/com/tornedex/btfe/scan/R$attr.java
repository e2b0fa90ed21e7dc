/*
 * Holds two attribute ids; scanButtonStyle is icon plus one, and both values recur in R$styleable.
 */
package com.tornedex.btfe.scan;

public final class R$attr {
  public static int icon =  -2013200384;

  public static int scanButtonStyle =  -2013200383;

  private R$attr() {
  }
}
