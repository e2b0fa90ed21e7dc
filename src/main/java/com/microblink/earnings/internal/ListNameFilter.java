/*
 * Accepts a file only when its name exactly matches, case included, one of the names given to the
 * constructor; the directory argument is ignored.
 */
package com.microblink.earnings.internal;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.List;

/**
 * Accepts file names contained in the given list.
 */
public final class ListNameFilter implements FilenameFilter {

    public final List<String> names;

    @Override
    public boolean accept(File dir, String name) {
        return names.contains(name);
    }

    public ListNameFilter(String... names) {
        this.names = Arrays.asList(names);
    }
}
