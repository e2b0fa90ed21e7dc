/*
 * Holds the settings, fixed once built, for how captured frames are saved: whether to store them,
 * internal versus external storage, the bitmap compression format and quality, and a video
 * resolution preset. Instances come from Builder, whose defaults are quality 100, JPEG, the 720p
 * preset and both flags false. Format and quality are checked only when build runs. The class also
 * round-trips through a Parcel, writing and reading its fields in one fixed order, and toExtension
 * maps the format to a file extension.
 */
package com.microblink;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.microblink.camera.hardware.camera.VideoResolutionPreset;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class FrameCharacteristics implements Parcelable {

    public static final int DEFAULT_COMPRESSION_QUALITY = 100;
    public static final String JPEG = ".jpg";
    public static final String PNG = ".png";
    public static final String WEBP = ".webp";

    /**
     * Rebuilds instances through the Parcel constructor, so that constructor's read order must
     * mirror writeToParcel.
     */
    public static final Creator<FrameCharacteristics> CREATOR = new Creator<FrameCharacteristics>() {
        @Override
        public FrameCharacteristics createFromParcel(Parcel source) {
            return new FrameCharacteristics(source);
        }

        @Override
        public FrameCharacteristics[] newArray(int size) {
            return new FrameCharacteristics[size];
        }
    };

    /**
     * quality to which images will be compressed.
     * Needs to be in range from 0 to 100.
     */
    private int compressionQuality;
    /**
     * controls whether frames will be stored to storage
     */
    private final boolean storeFrames;
    /**
     * controls whether external storage will be used for storing frames
     * if this is set to false, internal storage will be used instead
     */
    private final boolean useExternalStorage;

    private Bitmap.CompressFormat compressFormat;

    private VideoResolutionPreset videoResolutionPreset;


    /**
     * Copies the builder's values first and validates afterwards, so a null format or a quality
     * such as 101 or -1 makes build throw IllegalArgumentException. A null preset is not an error
     * and becomes the 720p default.
     */
    private FrameCharacteristics(Builder builder) {
        compressionQuality = builder.compressionQuality;
        storeFrames = builder.storeFrames;
        useExternalStorage = builder.useExternalStorage;
        compressFormat = builder.compressFormat;
        videoResolutionPreset = builder.videoResolutionPreset != null ? builder.videoResolutionPreset : defaultVideoResolution();

        if (compressFormat == null) {
            throw new IllegalArgumentException("compress format must be provided");
        }

        if (compressionQuality < 0 || compressionQuality > 100) {
            throw new IllegalArgumentException("quality must be 0..100");
        }
    }

    /**
     * Reads the int, the two flag bytes, the preset and the format name in exactly the order
     * writeToParcel writes them; reordering either side shifts every later field. This path does
     * not run the builder's range and null checks.
     */
    public FrameCharacteristics(Parcel in) {
        compressionQuality = in.readInt();
        storeFrames = in.readByte() != 0;
        useExternalStorage = in.readByte() != 0;
        videoResolutionPreset = in.readParcelable(VideoResolutionPreset.class.getClassLoader());
        // valueOf expects the enum constant name that writeToParcel stores, and throws if the
        // string matches no constant.
        compressFormat = Bitmap.CompressFormat.valueOf(in.readString());
    }

    private static Bitmap.CompressFormat defaultCompressFormat() {
        return Bitmap.CompressFormat.JPEG;
    }

    public static VideoResolutionPreset defaultVideoResolution() {
        return VideoResolutionPreset.VIDEO_RESOLUTION_720p;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Nullable
    public Bitmap.CompressFormat compressFormat() {
        return compressFormat;
    }

    public int compressionQuality() {
        return compressionQuality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean externalStorage() {
        return useExternalStorage;
    }

    public boolean storeFrames() {
        return storeFrames;
    }

    /**
     * Maps WEBP to .webp and PNG to .png; JPEG, a null format and any other constant all fall
     * through to .jpg.
     */
    public String toExtension() {
        if (compressFormat != null) {
            switch (compressFormat) {
                case WEBP:
                    return WEBP;
                case PNG:
                    return PNG;
            }
        }
        //default fallback
        return JPEG;
    }

    @Override
    public String toString() {
        return "FrameCharacteristics{" +
                "compressionQuality=" + compressionQuality +
                ", storeFrames=" + storeFrames +
                ", useExternalStorage=" + useExternalStorage +
                ", compressFormat=" + compressFormat +
                ", videoResolutionPreset=" + videoResolutionPreset +
                '}';
    }

    @Nullable
    public VideoResolutionPreset videoResolutionPreset() {
        return videoResolutionPreset;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(compressionQuality);
        dest.writeByte((byte) (storeFrames ? 1 : 0));
        dest.writeByte((byte) (useExternalStorage ? 1 : 0));
        dest.writeParcelable(videoResolutionPreset, flags);
        // A null format is written as the JPEG name, so the reading side's valueOf gets a constant
        // name to parse.
        String defaultFormat = defaultCompressFormat().toString();
        dest.writeString(compressFormat != null ? compressFormat.toString() : defaultFormat);
    }

    /**
     * Source-retained marker with no members; it is dropped at compile time and has no runtime
     * effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FrameExtension {
    }

    /**
     * Collects settings without checking them; each setter returns this for chaining, and
     * validation happens only when build runs the private constructor.
     */
    public static final class Builder {
        private int compressionQuality = DEFAULT_COMPRESSION_QUALITY;
        private boolean storeFrames;
        private boolean useExternalStorage;
        /**
         * Defaulting to JPEG lets build succeed when no format is ever set.
         */
        private Bitmap.CompressFormat compressFormat = defaultCompressFormat();
        private VideoResolutionPreset videoResolutionPreset = defaultVideoResolution();

        public FrameCharacteristics build() {
            return new FrameCharacteristics(this);
        }

        /**
         * A null format is stored here as given and makes build throw.
         */
        public Builder compressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        /**
         * Sets quality of the image for compression. This is integer value ranging from 0 to 100.
         *
         * @param compressionQuality - new integer value
         * @return Builder instance with updated compressionQuality value
         */
        public Builder compressionQuality(int compressionQuality) {
            // Out-of-range values are stored as given and are rejected only at build.
            this.compressionQuality = compressionQuality;
            return this;
        }

        /**
         * If this value is set to true, frames will be stored in the EXTERNAL, else the storage will
         * be INTERNAL.
         *
         * @param useExternalStorage - false for internal, true for external
         */
        public Builder externalStorage(boolean useExternalStorage) {
            this.useExternalStorage = useExternalStorage;
            return this;
        }

        /**
         * Controls whether frames will be stored.
         *
         * @param storeFrames - false for not storing, true for storing
         */
        public Builder storeFrames(boolean storeFrames) {
            this.storeFrames = storeFrames;
            return this;
        }

        @Override
        public String toString() {
            return "Builder{" +
                    "compressionQuality=" + compressionQuality +
                    ", storeFrames=" + storeFrames +
                    ", useExternalStorage=" + useExternalStorage +
                    ", compressFormat=" + compressFormat +
                    ", videoResolutionPreset=" + videoResolutionPreset +
                    '}';
        }

        /**
         * Null is accepted here; the constructor replaces it with the 720p default.
         */
        public Builder videoResolutionPreset(VideoResolutionPreset videoResolutionPreset) {
            this.videoResolutionPreset = videoResolutionPreset;
            return this;
        }
    }

}
