package com.tornedex.btfe.extensions;

import com.tornedex.btfe.ui.util.ResText;
import com.tornedex.btfe.ui.util.UiText;

public final class TextExtensionsKt {
   /**
    * Wraps the ID in a ResText; the ID is not checked against resources here.
    */
   public static final UiText toTextResource(int resId) {
      return new ResText(resId);
   }
}
