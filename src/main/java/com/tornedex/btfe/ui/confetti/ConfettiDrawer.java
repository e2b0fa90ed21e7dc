/*
 * Draws onto a Canvas within the area given by a Rect.
 */
package com.tornedex.btfe.ui.confetti;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ConfettiDrawer {

  void draw(Canvas canvas, Rect at);
}
