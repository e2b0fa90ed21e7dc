package com.tornedex.btfe.ui.common;

/**
 * Lets content ask whatever hosts it to change the status bar color.
 */
public interface StatusBarHost {

  /** Sets the status bar background color. */
  void setStatusBarColor(int color);
}
