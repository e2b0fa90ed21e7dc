/*
 * Mutable, parcelable result of edge detection, holding a found rectangle as x, y, width and
 * height. It also carries content-coverage percentages and flags for whether top or bottom edges
 * were seen. It can report the rectangle in the same units or as fractions of a given frame size.
 * Only the fields that writeToParcel writes survive a trip through a Parcel.
 */
package com.microblink;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.microblink.logcat.LogcatManager;

public class EdgeDetection implements Parcelable {

    public static final Parcelable.Creator<EdgeDetection> CREATOR =
            new Parcelable.Creator<EdgeDetection>() {
                @Override
                public EdgeDetection createFromParcel(Parcel parcel) {
                    return new EdgeDetection(parcel);
                }

                @Override
                public EdgeDetection[] newArray(int size) {
                    return new EdgeDetection[size];
                }
            };

    public float contentPercent;
    public float contentPercentForMoveCloser;
    public float height;
    public boolean foundBottomEdge;
    public boolean foundTopEdge;
    /**
     * Not written to or read from the Parcel, so a copy rebuilt from a Parcel always has this set
     * to false.
     */
    public boolean noEdgesFound = false;
    public float width;
    public float x;
    public float y;

    public EdgeDetection() {
    }

    /**
     * Reads in the same order writeToParcel writes, as height, width, x, y, both percentages and
     * then the two edge flags.
     */
    public EdgeDetection(Parcel in) {
        height = in.readFloat();
        width = in.readFloat();
        x = in.readFloat();
        y = in.readFloat();
        contentPercent = in.readFloat();
        contentPercentForMoveCloser = in.readFloat();
        foundBottomEdge = in.readByte() != 0;
        foundTopEdge = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Converts origin-plus-size to edges, so right and bottom are x + width and y + height in the
     * same units as the fields.
     */
    public RectF rectangle() {
        final RectF edges = new RectF();
        edges.top = y;
        edges.left = x;
        edges.bottom = y + height;
        edges.right = x + width;

        return edges;
    }

    /**
     * The parameters shadow the width and height fields, which is why the rectangle's own size is
     * read through this. Example: x = 50, width = 100 on a frame 200 wide gives left 0.25 and
     * right 0.75. A zero frame size gives Infinity or NaN from float division rather than an
     * exception, so null is returned only if something else throws.
     */
    @Nullable
    public RectF rectangleAsPercentange(final int width, final int height) {
        try {
            final RectF edges = new RectF();
            edges.top = y / (float) height;
            edges.left = x / (float) width;
            edges.bottom = (y + this.height) / (float) height;
            edges.right = (x + this.width) / (float) width;

            return edges;
        } catch (final Exception ex) {
            LogcatManager.event().exception(() -> ex);
        }

        return null;
    }

    @Override
    public String toString() {
        return "EdgeDetection{" +
                "height=" + height +
                ", width=" + width +
                ", x=" + x +
                ", y=" + y +
                ", contentPercent=" + contentPercent +
                ", contentPercentForMoveCloser=" + contentPercentForMoveCloser +
                ", foundBottomEdge=" + foundBottomEdge +
                ", foundTopEdge=" + foundTopEdge +
                ", noEdgesFound=" + noEdgesFound +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(height);
        dest.writeFloat(width);
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeFloat(contentPercent);
        dest.writeFloat(contentPercentForMoveCloser);
        dest.writeByte((byte) (foundBottomEdge ? 1 : 0));
        dest.writeByte((byte) (foundTopEdge ? 1 : 0));
    }
}
