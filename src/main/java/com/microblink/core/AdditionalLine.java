/*
 * Parcelable value holding a line's type, text and line number, exposed through read-only
 * accessors after construction. writeToParcel and the Parcel constructor must keep the same field
 * order (type, text, then line number), or unparceling puts values into the wrong fields.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class AdditionalLine implements Parcelable {

    private StringType type;
    private StringType text;
    private int lineNumber;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(type, flags);
        dest.writeParcelable(text, flags);
        dest.writeInt(lineNumber);
    }

    public AdditionalLine(StringType type, StringType text, int lineNumber) {
        this.type = type;
        this.text = text;
        this.lineNumber = lineNumber;
    }

    public AdditionalLine(Parcel in) {
        // Both StringType fields are read with StringType's class loader so the nested Parcelables
        // can be recreated; a field written as null comes back as null.
        this.type = in.readParcelable(StringType.class.getClassLoader());
        this.text = in.readParcelable(StringType.class.getClassLoader());
        this.lineNumber = in.readInt();
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<AdditionalLine> CREATOR = new Creator<AdditionalLine>() {
        @Override
        public AdditionalLine createFromParcel(Parcel source) {
            return new AdditionalLine(source);
        }

        @Override
        public AdditionalLine[] newArray(int size) {
            return new AdditionalLine[size];
        }
    };

    public int lineNumber() {
        return this.lineNumber;
    }

    @Nullable
    public StringType text() {
        return this.text;
    }

    @Override
    public String toString() {
        return "AdditionalLine{" +
                "type=" + type +
                ", text=" + text +
                ", lineNumber=" + lineNumber +
                '}';
    }

    @Nullable
    public StringType type() {
        return this.type;
    }

}
