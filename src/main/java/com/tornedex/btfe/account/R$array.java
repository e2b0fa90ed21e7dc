/*
 * Holds a single id, times, equal to -2147418112 as a signed int.
 */
package com.tornedex.btfe.account;

public final class R$array {
  public static int times = 0x80010000;

  private R$array() {}
}
