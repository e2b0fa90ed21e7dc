/*
 * Rejects a bad RectF by throwing IllegalArgumentException, and returning normally means it
 * passed.
 */
package com.microblink.camera.validation;

import android.graphics.RectF;

/**
 * Checks that a rectangle is given in relative coordinates (inside 0..1).
 */
public final class RectValidator {

    private RectValidator() {
    }

    public static void validate(RectF rect) {
        if (rect == null) {
            throw new IllegalArgumentException("Rectangle must not be null");
        }
        // For example, (0.2, 0.1, 0.8, 0.9) passes, while right 1.2 throws, and so does left 0.6
        // with right 0.4, whose width is negative.
        if (rect.left < 0f || rect.top < 0f || rect.right > 1f || rect.bottom > 1f || rect.width() < 0f || rect.height() < 0f) {
            throw new IllegalArgumentException("Rectangle must be in relative coordinates (0..1): " + rect);
        }
    }
}
