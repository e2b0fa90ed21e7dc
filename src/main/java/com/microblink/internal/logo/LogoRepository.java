/*
 * Turns logo lookups into results the caller can use. detect decodes an image file into a bitmap
 * and hands it to detection, which asks the LogoService for candidates and keeps the first one
 * unless its class is on the ignore list. The name lookups pass the text of a merchant name to the
 * service, and channel and friendlyName wrap the answer with the input's confidence. Detection
 * failures are logged and become null instead of propagating.
 */
package com.microblink.internal.logo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.microblink.core.StringType;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.internal.LogoResult;
import com.microblink.internal.Sdk;
import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LogoRepository {
    /**
     * Labels whose detections are thrown away; matching uses LogoResult.equals, so that class
     * decides which fields count.
     */
    private static final List<LogoResult> classesToIgnore = CollectionUtils.newArrayList(
            new LogoResult("_junk_image_"),
            new LogoResult("other"),
            new LogoResult("Goodwill"),
            new LogoResult("American Eagle Outfitters"));

    private final LogoService service;

    public LogoRepository(Sdk sdk) {
        service = new LogoServiceImpl(sdk);
    }

    /**
     * Passes the name's text straight through; unlike channel and friendlyName, an empty name
     * still reaches the service.
     */
    public int bannerId(StringType name) {
        return service.bannerId(TypeValueUtils.value(name));
    }

    /**
     * Returns null when the name text or the service's answer is empty; otherwise the channel
     * carries the confidence of the input name.
     */
    public StringType channel(StringType name) {
        String nameValue = TypeValueUtils.value(name);
        if (!StringUtils.isNullOrEmpty(nameValue)) {
            String channelValue = service.channel(nameValue);
            if (!StringUtils.isNullOrEmpty(channelValue)) {
                return TypeValueUtils.valueOf(channelValue, name.confidence());
            }
        }
        return null;
    }

    /**
     * A null file also ends in null, because getAbsolutePath throws and the catch below logs it.
     */
    @Nullable
    public LogoResult detect(final File image) {
        try {
            final String imagePath = image.getAbsolutePath();

            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

            // decodeFile returns null for a file it cannot decode, which is logged at debug level
            // instead of as an exception.
            if (bitmap == null) {
                LogcatManager.event().debug(() -> "Unable to decode bitmap from: " + imagePath);

                return null;
            }

            return detection(bitmap);

        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }

        return null;
    }

    @Nullable
    public LogoResult detection(Bitmap image) {
        try {
            ArrayList<LogoResult> results = service.detection(image);

            if (!CollectionUtils.isNullOrEmpty(results)) {
                // Only the first entry is considered, so the service's ordering picks the winner;
                // if that entry is ignored, null is returned without trying the next one.
                LogoResult logoResult = CollectionUtils.getFirst(results);

                if (!classesToIgnore.contains(logoResult)) {
                    return logoResult;
                }
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return null;
    }

    @Nullable
    public StringType friendlyName(StringType name) {
        String nameValue = TypeValueUtils.value(name);
        if (!StringUtils.isNullOrEmpty(nameValue)) {
            String friendlyNameValue = service.friendlyName(nameValue);
            if (!StringUtils.isNullOrEmpty(friendlyNameValue)) {
                return TypeValueUtils.valueOf(friendlyNameValue, name.confidence());
            }
        }

        return null;
    }
}
