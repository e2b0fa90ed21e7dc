/*
 * Holds int resource identifiers for sixteen raw resources, one public static field each, with a
 * private constructor so only the static fields are used. The fields are not final, so each read
 * sees the current value, and none of them can be a switch case label.
 */
package com.tornedex.btfe.confirmation;

public final class R$raw {
  public static int confetti_sound_oldelpaso = 0x83060000;

  public static int confetti_sound_tralalalala_4thofjuly = 0x83060001;

  public static int confetti_sound_tralalalala_aprilshowers = 0x83060002;

  public static int confetti_sound_tralalalala_backtoschool = 0x83060003;

  public static int confetti_sound_tralalalala_coins = 0x83060004;

  public static int confetti_sound_tralalalala_default = 0x83060005;

  public static int confetti_sound_tralalalala_goalmet = 0x83060006;

  public static int confetti_sound_tralalalala_halloween = 0x83060007;

  public static int confetti_sound_tralalalala_luckycharms = 0x83060008;

  public static int confetti_sound_tralalalala_naturevalley = 0x83060009;

  public static int confetti_sound_tralalalala_pillsbury = 0x8306000a;

  public static int confetti_sound_tralalalala_referafriendparty = 0x8306000b;

  public static int confetti_sound_tralalalala_stpaddysday = 0x8306000c;

  public static int confetti_sound_tralalalala_summer = 0x8306000d;

  public static int confetti_sound_tralalalala_valentinesday = 0x8306000e;

  public static int confetti_sound_tralalalala_winter = 0x8306000f;

  /**
   * No instance is ever needed, since every member other than this constructor is static.
   */
  private R$raw() {
  }
}
