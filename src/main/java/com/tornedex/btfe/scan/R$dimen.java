/*
 * Holds a single dimension id, scan_walkthrough_animation_height, as a static int.
 */
package com.tornedex.btfe.scan;

public final class R$dimen {
  public static int scan_walkthrough_animation_height =  -2013069312;

  private R$dimen() {
  }
}
