package com.tornedex.btfe.account;

/**
 * Holds twelve int ids, 0x80020000 to 0x8002000b, in the character-code order of their names.
 * R$styleable's arrays repeat these same values, so renumbering any of them means updating those
 * arrays too.
 */
public final class R$attr {
  public static int bottomBorderStyle = 0x80020000;

  public static int endDrawable = 0x80020001;

  public static int endIcon = 0x80020002;

  public static int initialState = 0x80020003;

  public static int rowIcon = 0x80020004;

  public static int rowSubtitle = 0x80020005;

  public static int rowTitle = 0x80020006;

  public static int showToggle = 0x80020007;

  public static int titleEllipsize = 0x80020008;

  public static int titleMaxLines = 0x80020009;

  /**
   * titleTextColor, like endIcon, is left out of R$styleable.SettingsRow and appears only in
   * BtfeToolbar.
   */
  public static int titleTextColor = 0x8002000a;

  public static int topBorderStyle = 0x8002000b;

  private R$attr() {}
}
