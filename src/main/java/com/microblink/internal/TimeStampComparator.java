/*
 * Orders files ascending by a number taken from their path. timeStamp splits the whole path on
 * underscores and parses the first piece that starts with a digit. For "/scans/img_42" the pieces
 * are "/scans/img" and "42", giving 42. A path with no such piece gets 0 and sorts before stamped
 * files.
 */
package com.microblink.internal;

import com.microblink.core.internal.StringUtils;

import java.io.File;
import java.util.Comparator;

public final class TimeStampComparator implements Comparator<File> {

    @Override
    public int compare(File f0, File f1) {
        Long t0 = timeStamp(f0);
        Long t1 = timeStamp(f1);
        if (t0 == null) {
            return 1;
        }
        if (t1 == null) {
            return -1;
        }
        if (t0 < t1) {
            return -1;
        } else if (t1 < t0) {
            return 1;
        }
        return 0;
    }

    private Long timeStamp(File f) {
        String path = f.getPath();
        String[] stamps = path.split("_");
        String stamp = null;
        if (stamps.length > 0) {
            for (String s : stamps) {
                // Only the first character must be a digit, but the whole piece is then parsed, so
                // Long.valueOf succeeds only when the piece is all digits.
                if (s.matches("^[0-9].*$")) {
                    stamp = s;
                    break;
                }
            }
        }
        if (StringUtils.isNullOrEmpty(stamp)) {
            return 0L;
        }
        return Long.valueOf(stamp);
    }
}
