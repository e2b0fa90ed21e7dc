/*
 * Carries the camera setup for a scan: the scan region, video resolution preset, aspect mode, a
 * near-scan flag and orientation. The static create overloads fill defaults step by step down to
 * the full constructor. Instances are immutable and move across Android process or component
 * boundaries as a Parcel. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Enum fields travel as ordinals, with -1 standing for null.
 */
package com.microblink;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.camera.hardware.camera.VideoResolutionPreset;
import com.microblink.camera.hardware.orientation.Orientation;
import com.microblink.camera.view.CameraAspectMode;

public class CameraOptions implements Parcelable {

    /**
     * Used by the Android framework to rebuild instances from a Parcel and to size typed arrays.
     */
    public static final Parcelable.Creator<CameraOptions> CREATOR =
            new Parcelable.Creator<CameraOptions>() {
                @Override
                public CameraOptions createFromParcel(Parcel parcel) {
                    return new CameraOptions(parcel);
                }

                @Override
                public CameraOptions[] newArray(int size) {
                    return new CameraOptions[size];
                }
            };

    private final RectF scanRegion;
    private final VideoResolutionPreset videoResolutionPreset;
    private final CameraAspectMode aspectMode;
    private final boolean optimizeCameraForNearScan;
    private final Orientation orientation;

    public CameraOptions(final RectF scanRegion,
                         final VideoResolutionPreset videoResolutionPreset,
                         final CameraAspectMode aspectMode,
                         final boolean optimizeCameraForNearScan,
                         final Orientation orientation) {
        this.scanRegion = scanRegion;
        this.videoResolutionPreset = videoResolutionPreset;
        this.aspectMode = aspectMode;
        this.optimizeCameraForNearScan = optimizeCameraForNearScan;
        this.orientation = orientation;
    }

    public static CameraOptions create() {
        // The rectangle from 0 to 1 on both axes covers the whole frame when read as fractions of
        // its size, and it is paired with portrait orientation.
        return create(new RectF(0.0f, 0.0f, 1.0f, 1.0f),
                Orientation.ORIENTATION_PORTRAIT);
    }

    public static CameraOptions create(final RectF scanRegion,
                                       final Orientation orientation) {
        // Fills in the default video resolution from FrameCharacteristics, ASPECT_FILL, and the
        // near-scan optimisation turned off.
        return create(scanRegion, FrameCharacteristics.defaultVideoResolution(),
                CameraAspectMode.ASPECT_FILL, false, orientation);
    }

    public static CameraOptions create(final RectF scanRegion,
                                       final VideoResolutionPreset videoResolutionPreset,
                                       final CameraAspectMode aspectMode,
                                       final boolean optimizeCameraForNearScan,
                                       final Orientation orientation) {
        return new CameraOptions(
                scanRegion, videoResolutionPreset, aspectMode, optimizeCameraForNearScan,
                orientation);
    }

    /**
     * Reads in the same order writeToParcel writes, as rectangle, preset, aspect mode, flag and
     * orientation; changing one side without the other shifts every later field.
     */
    public CameraOptions(Parcel in) {
        scanRegion = in.readParcelable(RectF.class.getClassLoader());
        int tmpVideoResolutionPreset = in.readInt();
        // -1 decodes back to null, and any other value indexes values(), so the writer and reader
        // must share the same enum constant order.
        videoResolutionPreset = tmpVideoResolutionPreset == -1 ? null :
                VideoResolutionPreset.values()[tmpVideoResolutionPreset];
        int tmpCameraAspectMode = in.readInt();
        aspectMode = tmpCameraAspectMode == -1 ? null : CameraAspectMode.values()[tmpCameraAspectMode];
        // Booleans travel as one byte, and any nonzero value reads as true.
        optimizeCameraForNearScan = in.readByte() != 0;
        int tmpOrientation = in.readInt();
        orientation = tmpOrientation == -1 ? null : Orientation.values()[tmpOrientation];
    }

    public CameraAspectMode aspectMode() {
        return aspectMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean optimizeCameraForNearScan() {
        return optimizeCameraForNearScan;
    }

    public Orientation orientation() {
        return orientation;
    }

    public RectF scanRegion() {
        return scanRegion;
    }

    @Override
    public String toString() {
        return "CameraOptions{" +
                "scanRegion=" + scanRegion +
                ", videoResolutionPreset=" + videoResolutionPreset +
                ", aspectMode=" + aspectMode +
                ", optimizeCameraForNearScan=" + optimizeCameraForNearScan +
                ", orientation=" + orientation +
                '}';
    }

    public VideoResolutionPreset videoResolutionPreset() {
        return videoResolutionPreset;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(scanRegion, flags);
        // Writes -1 for a null enum and the ordinal otherwise, matching the decoding in the Parcel
        // constructor.
        dest.writeInt(videoResolutionPreset == null ? -1 : videoResolutionPreset.ordinal());
        dest.writeInt(aspectMode == null ? -1 : aspectMode.ordinal());
        dest.writeByte((byte) (optimizeCameraForNearScan ? 1 : 0));
        dest.writeInt(orientation == null ? -1 : orientation.ordinal());
    }
}
