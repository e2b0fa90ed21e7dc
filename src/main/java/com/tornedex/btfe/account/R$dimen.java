/*
 * Holds four ids, 0x80040000 to 0x80040003; the first is -2147221504 in signed decimal.
 */
package com.tornedex.btfe.account;

public final class R$dimen {
  public static int account_row_height = 0x80040000;

  public static int account_row_start_margin = 0x80040001;

  public static int account_row_start_margin_small = 0x80040002;

  public static int account_row_start_no_margin = 0x80040003;

  private R$dimen() {}
}
