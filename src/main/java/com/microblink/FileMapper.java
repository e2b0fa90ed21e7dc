/*
 * Filters an array of files down to a list, dropping null entries. When a pattern is set, it keeps
 * only files for which IOUtils.contains accepts the pattern. An empty array or a failure during
 * filtering returns null rather than an empty list.
 */
package com.microblink;

import androidx.annotation.Nullable;

import com.microblink.core.internal.IOUtils;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.StringUtils;
import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class FileMapper implements Mapper<List<File>, File[]> {

    /**
     * A null or empty pattern disables filtering, so every non-null file is kept.
     */
    private final String pattern;

    public FileMapper(@Nullable final String pattern) {
        this.pattern = pattern;
    }

    @Nullable
    @Override
    public List<File> transform(final File[] values) {
        // An empty array returns null, not an empty list. A null array throws here, because this
        // check is outside the try.
        if (values.length > 0) {
            try {
                final List<File> files = new ArrayList<>();
                for (final File value : values) {
                    if (value != null &&
                            (
                                    StringUtils.isNullOrEmpty(pattern) ||
                                            IOUtils.contains(value, pattern))
                    ) {
                        files.add(value);
                    }
                }

                // May be an empty list when the array held only nulls or nothing matched, which
                // differs from the null returned for an empty array.
                return files;
            } catch (final Exception ex) {
                // An exception from IOUtils.contains is logged, and the method then returns null
                // instead of a partial list.
                LogcatManager.event().exception(() -> ex);
            }
        }

        return null;
    }
}
