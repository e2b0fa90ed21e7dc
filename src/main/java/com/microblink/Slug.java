/*
 * Holds one promotion-identifying string and makes it Parcelable. This lets a list of slugs travel
 * inside a Parcel, as ScanOptions does with createTypedArrayList(Slug.CREATOR) and writeTypedList.
 */
package com.microblink;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Slug to identify promotions.
 */
@SuppressWarnings("unused")
public final class Slug implements Parcelable {

    /**
     * Parcelable needs this creator to rebuild single slugs and typed arrays of slugs from a
     * parcel.
     */
    public static final Creator<Slug> CREATOR = new Creator<Slug>() {
        @Override
        public Slug createFromParcel(Parcel in) {
            return new Slug(in);
        }

        @Override
        public Slug[] newArray(int size) {
            return new Slug[size];
        }
    };

    private String slug;

    /**
     * Creates a new slug.
     *
     * @param slug slug.
     */
    public Slug(String slug) {
        this.slug = slug;
    }

    /**
     * Reads back the one string that writeToParcel writes, so the parcel must be positioned at it;
     * a null slug comes back as null.
     */
    public Slug(Parcel in) {
        this.slug = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the slug.
     *
     * @return slug.
     */
    public String slug() {
        return slug;
    }

    @Override
    public String toString() {
        return "Slug{" +
                "slug='" + slug + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slug);
    }
}
