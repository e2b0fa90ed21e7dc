/*
 * Describes a captured frame and stores that description in its file name. fileName joins receipt
 * id, key, nanosecond time, rounded blur score, blurry and receipt flags, rounded width and
 * height, index and screen flag with underscores, then appends the extension. parse splits the
 * name back on underscores, trying the ten-part layout first and falling back to the layout
 * without the screen flag. The time part is written but never read, and equality ignores key and
 * index.
 */
package com.microblink.internal;

import androidx.annotation.Nullable;

import com.microblink.FrameCharacteristics;
import com.microblink.core.internal.IOUtils;
import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.util.Locale;
import java.util.Objects;

/**
 * The descriptor of a frame.  This is a POJO.
 */
public final class FrameDescriptor {

    private static final int RECEIPT_ID = 0;
    private static final int KEY = 1;
    private static final int TIME = 2;

    private static final int BLUR_SCORE = 3;
    private static final int BLURRY = 4;
    private static final int RECEIPT = 5;
    private static final int WIDTH = 6;
    private static final int HEIGHT = 7;
    private static final int INDEX = 8;
    private static final int IS_SCREEN = 9;

    /**
     * Maps each field to its position among the underscore-separated parts. The mapping is the
     * identity, so KEY reads part 1 and IS_SCREEN reads part 9.
     */
    private static final int[] frameDataSerializationOrder = {
            RECEIPT_ID,
            KEY,
            TIME,
            BLUR_SCORE,
            BLURRY,
            RECEIPT,
            WIDTH,
            HEIGHT,
            INDEX,
            IS_SCREEN
    };

    /**
     * Order matters: parse tries the current layout first, and the legacy parser runs only when
     * that returns null.
     */
    private static final DescriptorDeserializer[] serializerDeserializers =  {
            new DescriptorDeserializerImpl(), new LegacyDeserializerImpl()
    };

    public static class DescriptorDeserializerImpl implements DescriptorDeserializer {

        private DescriptorDeserializerImpl() { }

        public @Nullable FrameDescriptor parse(final File file) {
            try {
                final String fileName = IOUtils.fileNameWithoutExtension(file);
                // Receipt id and key must not contain underscores, or every later part shifts and
                // the wrong fields are read. A name without the screen flag has nine parts, so
                // reading part 9 throws and this parser returns null.
                final String[] split = fileName.split("_");
                // Boolean.parseBoolean does not throw, and any text other than "true", ignoring
                // case, reads as false, so only the numeric parts and missing parts make this
                // fail.
                return new FrameDescriptor(
                        // Key
                        split[frameDataSerializationOrder[KEY]],
                        // Height
                        Float.parseFloat(split[frameDataSerializationOrder[HEIGHT]]),
                        // Width
                        Float.parseFloat(split[frameDataSerializationOrder[WIDTH]]),
                        // Blur Score
                        Float.parseFloat(split[frameDataSerializationOrder[BLUR_SCORE]]),
                        // Blurry
                        Boolean.parseBoolean(split[frameDataSerializationOrder[BLURRY]]),
                        // Receipt
                        Boolean.parseBoolean(split[frameDataSerializationOrder[RECEIPT]]),
                        // IS_SCREEN
                        Boolean.parseBoolean(split[frameDataSerializationOrder[IS_SCREEN]]),
                        // Receipt ID
                        split[frameDataSerializationOrder[RECEIPT_ID]]
                ).index(
                        // Index
                        Integer.parseInt(split[frameDataSerializationOrder[INDEX]])
                );
            } catch (final Exception e) {
                LogcatManager.event().exception(() -> e);
                return null;
            }
        }
    }

    /**
     * Parses file names written before the screen flag was part of the name.
     */
    public static class LegacyDeserializerImpl implements DescriptorDeserializer {

        private LegacyDeserializerImpl() { }

        @Nullable
        @Override
        public FrameDescriptor parse(final File file) {
            try {
                final String fileName = IOUtils.fileNameWithoutExtension(file);
                final String[] split = fileName.split("_");
                // Reads the same nine leading parts as the current layout and ignores anything
                // after index. isScreen is fixed to false because these names carry no screen
                // flag.
                return new FrameDescriptor(
                        // Key
                        split[frameDataSerializationOrder[KEY]],
                        // Height
                        Float.parseFloat(split[frameDataSerializationOrder[HEIGHT]]),
                        // Width
                        Float.parseFloat(split[frameDataSerializationOrder[WIDTH]]),
                        // Blur Score
                        Float.parseFloat(split[frameDataSerializationOrder[BLUR_SCORE]]),
                        // Blurry
                        Boolean.parseBoolean(split[frameDataSerializationOrder[BLURRY]]),
                        // Receipt
                        Boolean.parseBoolean(split[frameDataSerializationOrder[RECEIPT]]),
                        // IS_SCREEN
                        false,
                        // Receipt ID
                        split[frameDataSerializationOrder[RECEIPT_ID]]
                ).index(
                        // Index
                        Integer.parseInt(split[frameDataSerializationOrder[INDEX]])
                );
            } catch (final Exception e) {
                LogcatManager.event().exception(() -> e);
                return null;
            }
        }
    }

    /**
     * The only mutable field. It is set after construction through the fluent index(int) setter
     * and is left out of equals and hashCode.
     */
    private int index;

    private final boolean blurry;

    private final boolean receipt;

    private final boolean isScreen;

    private final float height;

    private final float width;

    private final float blurScore;

    private final String receiptId;

    private final String key;

    public int index() {
        return this.index;
    }

    public FrameDescriptor index(final int index) {
        this.index = index;
        return this;
    }

    /**
     * Takes height before width, while the file name stores width before height, so callers must
     * match arguments by name and not by file-name position.
     */
    public FrameDescriptor(
            final String key,
            final float height,
            final float width,
            final float blurScore,
            final boolean blurry,
            final boolean receipt,
            final boolean isScreen,
            final String receiptId) {
        super();

        this.key = key;
        this.height = height;
        this.width = width;
        this.blurScore = blurScore;
        this.blurry = blurry;
        this.receipt = receipt;
        this.receiptId = receiptId;
        this.isScreen = isScreen;
    }

    public float blurScore() {
        return this.blurScore;
    }

    public boolean blurry() {
        return this.blurry;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final FrameDescriptor that = (FrameDescriptor) o;
        // Compares dimensions, blur score, flags and receipt id. Key and index are ignored, so
        // frames that differ only in key are equal. receiptId must be non-null here.
        return Float.compare(that.height, this.height) == 0
                && Float.compare(that.width, this.width) == 0
                && Float.compare(that.blurScore, this.blurScore) == 0
                && this.blurry == that.blurry
                && this.receipt == that.receipt
                && this.isScreen == that.isScreen
                && this.receiptId.equals(that.receiptId);
    }

    /**
     * Builds the name that parse reads back. Numbers are formatted with Locale.US and %.0f, so
     * 12.6 becomes 13 and the digits do not depend on the device locale. System.nanoTime makes
     * names of otherwise equal descriptors differ. Example: id r1, key k, blur 12.6, not blurry,
     * receipt, 720 by 1280, index 3, not a screen gives
     * r1_k_<nanos>_13_false_true_720_1280_3_false plus the extension.
     */
    public String fileName(final FrameCharacteristics characteristics) {
        return this.receiptId + '_'
                + this.key + '_'
                + System.nanoTime() + '_'
                + String.format(Locale.US, "%.0f", this.blurScore) + '_'
                + this.blurry + '_'
                + this.receipt + '_'
                + String.format(Locale.US, "%.0f", this.width) + '_'
                + String.format(Locale.US, "%.0f", this.height) + '_'
                + String.format(Locale.US, "%d", this.index) + '_'
                + this.isScreen
                + characteristics.toExtension();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, which keeps the two consistent.
        return Objects.hash(this.height, this.width, this.blurScore, this.blurry, this.receipt, this.receiptId, this.isScreen);
    }

    public float height() {
        return this.height;
    }

    public boolean isScreen() {
        return this.isScreen;
    }

    public String key() {
        return this.key;
    }

    public boolean receipt() {
        return this.receipt;
    }

    public String receiptId() {
        return this.receiptId;
    }

    /**
     * Returns the first non-null result from serializerDeserializers in array order, or null if
     * every parser fails.
     */
    public static @Nullable FrameDescriptor parse(final File file) {
        for (DescriptorDeserializer deserializer: serializerDeserializers) {
            FrameDescriptor descriptor = deserializer.parse(file);
            if (descriptor != null) return descriptor;
        }
        return null;
    }

    @Override
    public String toString() {
        return "FrameDescriptor{"
                + "height=" + this.height
                + ", width=" + this.width
                + ", blurScore=" + this.blurScore
                + ", blurry=" + this.blurry
                + ", receipt=" + this.receipt
                + ", isScreen=" + this.isScreen
                + ", receiptId='" + this.receiptId + '\''
                + ", key='" + this.key + '\''
                + ", index=" + this.index
                + '}';
    }

    public float width() {
        return this.width;
    }

    /**
     * Implementations return null instead of throwing when a name cannot be parsed, which lets
     * parse fall through to the next one.
     */
    public interface DescriptorDeserializer {
        @Nullable
        FrameDescriptor parse(File file);
    }
}
