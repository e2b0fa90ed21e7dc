/*
 * Immutable settings for edge detection, built through a Builder whose fields start at defaults
 * and are copied once into the configuration. These include how often frames are sampled, a
 * content-percentage threshold, frame-count limits, a minimum blur score and whether detection
 * starts at once. The values can be sent through a Parcel, and the Parcel constructor reads them
 * in the order writeToParcel writes them.
 */
package com.microblink;

import android.os.Parcel;
import android.os.Parcelable;

public final class EdgeDetectionConfiguration implements Parcelable {

    public static final Parcelable.Creator<EdgeDetectionConfiguration> CREATOR =
            new Parcelable.Creator<EdgeDetectionConfiguration>() {
                @Override
                public EdgeDetectionConfiguration createFromParcel(Parcel parcel) {
                    return new EdgeDetectionConfiguration(parcel);
                }

                @Override
                public EdgeDetectionConfiguration[] newArray(int size) {
                    return new EdgeDetectionConfiguration[size];
                }
            };

    private final int frameFrequency;
    private final float edgeContentThreshold;
    private final int framesWithNoEdgesThreshold;
    private final int framesAboveThresholdLimit;
    private final int minimumBlurScore;
    private final boolean beginEdgesImmediately;

    /**
     * Copies the builder's current values, so changing the builder afterwards does not affect a
     * configuration already built.
     */
    public EdgeDetectionConfiguration(final Builder builder) {
        this.frameFrequency = builder.frameFrequency;
        this.edgeContentThreshold = builder.edgeContentThreshold;
        this.framesWithNoEdgesThreshold = builder.framesWithNoEdgesThreshold;
        this.framesAboveThresholdLimit = builder.framesAboveThresholdLimit;
        this.minimumBlurScore = builder.minimumBlurScore;
        this.beginEdgesImmediately = builder.beginEdgesImmediately;
    }

    /**
     * Reads in the same order as writeToParcel, as int, float, int, int, int and then one byte for
     * the boolean.
     */
    public EdgeDetectionConfiguration(Parcel in) {
        frameFrequency = in.readInt();
        edgeContentThreshold = in.readFloat();
        framesWithNoEdgesThreshold = in.readInt();
        framesAboveThresholdLimit = in.readInt();
        minimumBlurScore = in.readInt();
        beginEdgesImmediately = in.readByte() != 0;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean beginEdgesImmediately() {
        return beginEdgesImmediately;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float edgeContentThreshold() {
        return edgeContentThreshold;
    }

    public int frameFrequency() {
        return frameFrequency;
    }

    public int framesAboveThresholdLimit() {
        return framesAboveThresholdLimit;
    }

    /**
     * Returns the value set through the builder's framesWithNoEdgesThreshold method.
     */
    public int framesWithNoEdgesLimit() {
        return framesWithNoEdgesThreshold;
    }

    public int minimumBlurScore() {
        return minimumBlurScore;
    }

    @Override
    public String toString() {
        return "EdgeDetectionConfiguration{" +
                "frameFrequency=" + frameFrequency +
                ", edgeContentThreshold=" + edgeContentThreshold +
                ", framesWithNoEdgesThreshold=" + framesWithNoEdgesThreshold +
                ", framesAboveThresholdLimit=" + framesAboveThresholdLimit +
                ", minimumBlurScore=" + minimumBlurScore +
                ", beginEdgesImmediately=" + beginEdgesImmediately +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(frameFrequency);
        dest.writeFloat(edgeContentThreshold);
        dest.writeInt(framesWithNoEdgesThreshold);
        dest.writeInt(framesAboveThresholdLimit);
        dest.writeInt(minimumBlurScore);
        dest.writeByte((byte) (beginEdgesImmediately ? 1 : 0));
    }

    /**
     * Each setter returns the same builder, so calls chain, and build() can be called more than
     * once to make separate configurations.
     */
    public static final class Builder {

        /**
         * Default used when frameFrequency is not set.
         */
        private int frameFrequency = 6;

        /**
         * Default content threshold of 80.0, stored as a float and written to the Parcel with
         * writeFloat.
         */
        private float edgeContentThreshold = 80.0f;

        private int framesWithNoEdgesThreshold = 10;

        private int framesAboveThresholdLimit = 2;

        /**
         * Default minimum blur score of 40 for edge detection, which is separate from the
         * admission threshold of 70 that the frame results queue starts with.
         */
        private int minimumBlurScore = 40;

        /**
         * Edge detection does not start at once unless this is set to true.
         */
        private boolean beginEdgesImmediately = false;

        public Builder beginEdgesImmediately(final boolean value) {
            this.beginEdgesImmediately = value;
            return this;
        }

        public EdgeDetectionConfiguration build() {
            return new EdgeDetectionConfiguration(this);
        }

        public Builder edgeContentThreshold(final float value) {
            this.edgeContentThreshold = value;
            return this;
        }

        public Builder frameFrequency(final int value) {
            this.frameFrequency = value;
            return this;
        }

        public Builder framesAboveThresholdLimit(final int value) {
            this.framesAboveThresholdLimit = value;
            return this;
        }

        public Builder framesWithNoEdgesThreshold(final int value) {
            this.framesWithNoEdgesThreshold = value;
            return this;
        }

        public Builder minimumBlurScore(final int value) {
            this.minimumBlurScore = value;
            return this;
        }

        @Override
        public String toString() {
            return "Builder{" +
                    "frameFrequency=" + frameFrequency +
                    ", edgeContentThreshold=" + edgeContentThreshold +
                    ", framesWithNoEdgesThreshold=" + framesWithNoEdgesThreshold +
                    ", framesAboveThresholdLimit=" + framesAboveThresholdLimit +
                    ", minimumBlurScore=" + minimumBlurScore +
                    ", beginEdgesImmediately=" + beginEdgesImmediately +
                    '}';
        }
    }
}
