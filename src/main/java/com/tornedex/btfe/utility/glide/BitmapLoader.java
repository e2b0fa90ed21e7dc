/*
 * Loads a Bitmap from a Context and an untyped source; COMPANION refers to the empty Companion's
 * INSTANCE object.
 */
package com.tornedex.btfe.utility.glide;

import android.content.Context;
import android.graphics.Bitmap;

public interface BitmapLoader {

    Companion COMPANION = Companion.INSTANCE;

    Bitmap loadBitmap( Context context, Object src );

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
