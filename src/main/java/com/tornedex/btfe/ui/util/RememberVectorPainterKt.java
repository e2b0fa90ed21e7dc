package com.tornedex.btfe.ui.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import androidx.compose.ui.res.VectorResources_androidKt;

public abstract class RememberVectorPainterKt {
   // Loads a vector drawable resource and remembers a painter for it.
   public static final VectorPainter rememberVectorPainter(int drawableRes, Composer $composer, int $changed) {
      // This group start must stay paired with the M() call before return. Its key matches the
      // trace event key.
      $composer.S(983809042);
      if (ComposerKt.H()) {
         ComposerKt.traceEventStart(983809042, $changed, -1, "com.tornedex.btfe.ui.util.rememberVectorPainter (RememberVectorPainter.kt:15)");
      }

      // For example, a $changed of 14 shifts to 112, stays 112 after the mask, and becomes 120
      // after OR with 8.
      ImageVector imageVector = VectorResources_androidKt.vectorResource(ImageVector.k, drawableRes, $composer, $changed << 3 & 112 | 8);
      VectorPainter painter = VectorPainterKt.rememberVectorPainter(imageVector, $composer, 0);
      // Ends the trace only when one was started, keeping start and end paired.
      if (ComposerKt.H()) {
         ComposerKt.P();
      }

      $composer.M();
      return painter;
   }
}
