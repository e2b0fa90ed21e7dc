package com.microblink.earnings.internal;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the file name equal to the given one, ignoring case.
 */
public final class NameFilter implements FilenameFilter {

    public final String name;

    @Override
    public boolean accept(File dir, String name) {
        // Case-insensitive match; name must be non-null or accept throws.
        return this.name.equalsIgnoreCase(name);
    }

    public NameFilter(String name) {
        this.name = name;
    }
}
