package com.microblink.camera.hardware.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The preview resolution the camera is asked for (the default lets the camera choose).
 */
public enum VideoResolutionPreset implements Parcelable {
    VIDEO_RESOLUTION_DEFAULT(0),
    VIDEO_RESOLUTION_480p(480),
    VIDEO_RESOLUTION_720p(720),
    VIDEO_RESOLUTION_1080p(1080);

    private final int height;

    VideoResolutionPreset(int height) {
        this.height = height;
    }

    /**
     * The frame height of the preset in pixels (0 for the default).
     */
    public int height() {
        return height;
    }

    public static final Creator<VideoResolutionPreset> CREATOR = new Creator<VideoResolutionPreset>() {
        @Override
        public VideoResolutionPreset createFromParcel(Parcel source) {
            return values()[source.readInt()];
        }

        @Override
        public VideoResolutionPreset[] newArray(int size) {
            return new VideoResolutionPreset[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
