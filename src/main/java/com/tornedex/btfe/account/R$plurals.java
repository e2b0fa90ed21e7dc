/*
 * Holds five ids, 0x80080000 to 0x80080004, in name order; the first is -2146959360 as a signed
 * int.
 */
package com.tornedex.btfe.account;

public final class R$plurals {
  public static int connected_accounts_linked_accounts_format = 0x80080000;

  public static int manage_schools_number = 0x80080001;

  public static int message_center_days = 0x80080002;

  public static int message_center_hours = 0x80080003;

  public static int message_center_minutes = 0x80080004;

  private R$plurals() {}
}
