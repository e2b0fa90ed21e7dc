/*
 * Accepts a ConfettiDrawer as its delegate and exposes a start call.
 */
package com.tornedex.btfe.ui.confetti;

public interface ConfettiView {

  void setDelegate(ConfettiDrawer drawer);

  void start();
}
