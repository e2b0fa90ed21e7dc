/*
 * Holds raw resource ids numbered upward by one from -2012741632 in name order; scan_step_1_0 to
 * scan_step_4_0 take offsets 6 to 11, with the _0 and _1 entries of steps 2 and 3 adjacent.
 */
package com.tornedex.btfe.scan;

public final class R$raw {
  public static int scan_move_closer =  -2012741632;

  public static int scan_move_farther_away =  -2012741631;

  public static int scan_move_left =  -2012741630;

  public static int scan_move_right =  -2012741629;

  public static int scan_no_receipt =  -2012741628;

  public static int scan_receipt =  -2012741627;

  public static int scan_step_1_0 =  -2012741626;

  public static int scan_step_2_0 =  -2012741625;

  public static int scan_step_2_1 =  -2012741624;

  public static int scan_step_3_0 =  -2012741623;

  public static int scan_step_3_1 =  -2012741622;

  public static int scan_step_4_0 =  -2012741621;

  private R$raw() {
  }
}
