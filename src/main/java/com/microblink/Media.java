/*
 * Carries the file paths of a scan's saved frames as a Parcelable, as handed to onRecognizerDone
 * along with the scan results.
 */
package com.microblink;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The frames (image files) a scan kept.
 */
public final class Media implements Parcelable {

    /**
     * May be null, which is kept apart from an empty list; both come back unchanged after a parcel
     * round trip.
     */
    @Nullable
    private final List<File> items;

    public Media(@Nullable List<File> items) {
        this.items = items;
    }

    private Media(Parcel in) {
        // createStringArrayList gives null when writeStringList was given null, so a null list
        // stays null and an empty list stays empty.
        List<String> paths = in.createStringArrayList();
        if (paths == null) {
            items = null;
        } else {
            items = new ArrayList<>();
            for (String path : paths) {
                items.add(new File(path));
            }
        }
    }

    @Nullable
    public List<File> items() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only absolute paths are written, never file contents, so the side that reads the parcel
        // must be able to reach the same paths.
        List<String> paths = null;
        if (items != null) {
            paths = new ArrayList<>();
            for (File file : items) {
                paths.add(file.getAbsolutePath());
            }
        }
        dest.writeStringList(paths);
    }

    /**
     * Parcelable requires this static field to rebuild Media from a Parcel.
     */
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel source) {
            return new Media(source);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    @Override
    public String toString() {
        return "Media{items=" + items + '}';
    }
}
