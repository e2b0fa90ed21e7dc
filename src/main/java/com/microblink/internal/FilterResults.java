/*
 * Holds what a frame filter concluded: screen, blurry and receipt flags plus optional detected
 * edges. The fields are public and mutable, default to false and null, and toString prints all
 * four.
 */
package com.microblink.internal;

import androidx.annotation.Nullable;

import com.microblink.EdgeDetection;

/**
 * The conclusion of filtering a frame.  This is a POJO.
 */
public final class FilterResults {

    @SuppressWarnings("WeakerAccess")
    public boolean screen;

    @SuppressWarnings("WeakerAccess")
    public boolean blurry;

    @SuppressWarnings("WeakerAccess")
    public boolean receipt;

    @Nullable
    public EdgeDetection edges;

    @Override
    public String toString() {
        return "FilterResults{" +
                "screen=" + screen +
                ", blurry=" + blurry +
                ", receipt=" + receipt +
                ", edges=" + edges +
                '}';
    }
}
