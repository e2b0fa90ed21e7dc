/*
 * Pairs two int arrays of R$attr values with index constants: each X_y constant is the position in
 * array X that holds R$attr.y. For example, SettingsRow[2] is 0x80020003, which is
 * R$attr.initialState. The static block fills the arrays when the class first initializes.
 */
package com.tornedex.btfe.account;

public final class R$styleable {
  public static int BtfeToolbar_endIcon = 0;

  public static int BtfeToolbar_titleTextColor = 1;

  public static int SettingsRow_bottomBorderStyle = 0;

  public static int SettingsRow_endDrawable = 1;

  public static int SettingsRow_initialState = 2;

  public static int SettingsRow_rowIcon = 3;

  public static int SettingsRow_rowSubtitle = 4;

  public static int SettingsRow_rowTitle = 5;

  public static int SettingsRow_showToggle = 6;

  public static int SettingsRow_titleEllipsize = 7;

  public static int SettingsRow_titleMaxLines = 8;

  public static int SettingsRow_topBorderStyle = 9;

  public static int[] BtfeToolbar;

  public static int[] SettingsRow;

  static {
    BtfeToolbar = new int[] {
      0x80020002, 0x8002000a
    };
    // Kept in ascending order. Inserting a value would shift the later SettingsRow_* indexes.
    SettingsRow = new int[] {
      0x80020000, 0x80020001, 0x80020003, 0x80020004, 0x80020005,
      0x80020006, 0x80020007, 0x80020008, 0x80020009, 0x8002000b
    };
  }

  private R$styleable() {}
}
