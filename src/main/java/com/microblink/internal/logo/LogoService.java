/*
 * Contract behind LogoRepository: lookups of banner id, channel and friendly name by merchant
 * name, plus logo detection on a bitmap.
 */
package com.microblink.internal.logo;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.microblink.internal.LogoResult;

import java.util.ArrayList;

public interface LogoService {
    int bannerId(String name);

    String channel(String name);

    ArrayList<LogoResult> detection(Bitmap image);

    @Nullable String friendlyName(String name);
}
