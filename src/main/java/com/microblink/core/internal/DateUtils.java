/*
 * Parses and formats dates with US-locale SimpleDateFormat patterns and combines separate date and
 * time strings into a Date or DateTime. parseDateTime(String) tries a fixed list of patterns in
 * order, and dateTimeFromSources builds on it, reformatting results through shortDate and
 * shortTime into MM/dd/yyyy and HH:mm strings. Formatters kept in static fields are shared, so
 * each use of them here is synchronized on the instance, while methods taking a pattern string
 * build a fresh formatter per call. Parse and format failures are logged and turned into null.
 */
package com.microblink.core.internal;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.core.DateTime;
import com.microblink.logcat.LogcatManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@Keep
public final class DateUtils {
    private DateUtils() {
        // utility class
    }

    public static final String SHORT_DATE_FORMATTER = "MM/dd/yyyy";
    public static final String SHORT_MONTH_DATE_FORMATTER = "MMM dd, yyyy";
    public static final String SHORT_MONTH_DATE_WITH_TIME_FORMATTER = "MMM dd, yyyy hh:mm:ss a";
    public static final String LONG_DATE_TIME_FORMATTER = "dd-MM-yyyy'T'HH:mm:ssZZZ";
    public static final String HTTP_HEADER_DATE_FORMATTER = "EEE, dd MMM yyyy HH:mm:ss zzz";

    /**
     * Both instances are also entries of supportedFormats, so parsing there and any outside use
     * act on the same non-thread-safe object.
     */
    public static final SimpleDateFormat SCAN_RESULTS_TIME_FORMATTER =
            new SimpleDateFormat("hh:mm:ss aa", Locale.US);
    public static final SimpleDateFormat SCAN_RESULTS_DATE_FORMATTER =
            new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    private static final SimpleDateFormat SHORT_DATE_FORMAT =
            new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    private static final SimpleDateFormat SHORT_TIME_FORMAT =
            new SimpleDateFormat("HH:mm", Locale.US);

    /**
     * Order matters: parsing stops at the first pattern that succeeds, and SimpleDateFormat.parse
     * may stop before the end of the text, so patterns with a time come before their date-only
     * prefix. For "03/15/2020 10:30" the first pattern fails at '/', the second matches with the
     * time, and the date-only pattern is never reached; reversed, the time would be dropped.
     */
    private static final SimpleDateFormat[] supportedFormats = new SimpleDateFormat[]{
            new SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.US),
            new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US),
            SHORT_DATE_FORMAT,
            SCAN_RESULTS_TIME_FORMATTER,
            SHORT_TIME_FORMAT,
            new SimpleDateFormat(LONG_DATE_TIME_FORMATTER, Locale.US),
            new SimpleDateFormat(SHORT_MONTH_DATE_WITH_TIME_FORMATTER, Locale.US),
            new SimpleDateFormat(SHORT_MONTH_DATE_FORMATTER, Locale.US),
            SCAN_RESULTS_DATE_FORMATTER,
            new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss ZZZZ zzz", Locale.US),
            new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss ZZZZ", Locale.US),
            new SimpleDateFormat("dd MMM yyyy HH:mm:ss ZZZZ zzz", Locale.US),
            new SimpleDateFormat("dd MMM yyyy HH:mm:ss ZZZZ", Locale.US)
    };

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 is computed in int, where it fits, then widened to long.
     */
    public static final long DAY_IN_MILLISECONDS = 24 * 60 * 60 * 1000;

    /**
     * Truncates toward zero, e.g. 1,999 ms gives 1 s and -1,999 ms gives -1 s.
     */
    public static long convertMsToSec(final long milliseconds) {
        return TimeUnit.SECONDS.convert(milliseconds, TimeUnit.MILLISECONDS);
    }

    /**
     * A malformed pattern or a date that cannot be formatted throws inside the try and is logged,
     * giving null.
     */
    @Nullable
    public static String dateToString(final String dateFormatter, final Date date) {
        try {
            final SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatter, Locale.US);
            return dateFormat.format(date);
        } catch (final Exception exception) {
            LogcatManager.event().exception(() -> exception);
            return null;
        }
    }

    /**
     * Each failing pattern is logged at debug level only and the next one is tried; null comes
     * back when no pattern matches.
     */
    @Nullable
    public static Date parseDateTime(final String date) {
        for (final SimpleDateFormat simpleDateFormat : supportedFormats) {
            try {
                final Date actualDate;
                synchronized (simpleDateFormat) {
                    actualDate = simpleDateFormat.parse(date);
                }
                if (actualDate == null) {
                    continue;
                }
                return actualDate;
            } catch (final Exception e) {
                LogcatManager.event().debug(e::toString);
            }
        }
        return null;
    }

    @Nullable
    public static Date parseDateTime(final String stringDate, final String dateFormatter) {
        try {
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormatter, Locale.US);
            final Date actualDate = simpleDateFormat.parse(stringDate);
            if (actualDate != null) {
                return actualDate;
            }
        } catch (final Exception exception) {
            LogcatManager.event().exception(() -> exception);
        }
        return null;
    }

    public static Date now() {
        return new Date();
    }

    public static long nowInMilliseconds() {
        return System.currentTimeMillis();
    }

    /**
     * Whole days elapsed, truncated toward zero: a date 36 hours ago gives 1, one 36 hours ahead
     * gives -1.
     */
    public static int daysFromNow(final Date date) {
        final long diff =
                TimeUnit.DAYS.convert(nowInMilliseconds() - date.getTime(), TimeUnit.MILLISECONDS);
        return (int) diff;
    }

    /**
     * Both parts present: joins them with a space and parses with dateFormatter; only a date:
     * parses it alone; only a time, or neither: returns null. The pattern must fit the joined
     * text, e.g. "03/15/2020" and "10:30" need "MM/dd/yyyy HH:mm".
     */
    @Nullable
    public static Date datePlusTime(
            @Nullable final String datePart,
            @Nullable final String timePart,
            final String dateFormatter) {
        try {
            if (!StringUtils.isNullOrEmpty(timePart)) {
                final String datePlusTime;
                if (StringUtils.isNullOrEmpty(datePart)) {
                    datePlusTime = null;
                } else {
                    datePlusTime = datePart + " " + timePart;
                }

                if (!StringUtils.isNullOrEmpty(datePlusTime)) {
                    return parseDateTime(datePlusTime, dateFormatter);
                }
            } else if (!StringUtils.isNullOrEmpty(datePart)) {
                return parseDateTime(datePart, dateFormatter);
            }
        } catch (final Throwable throwable) {
            LogcatManager.event().exception(() -> throwable);
        }

        return null;
    }

    /**
     * Picks the pattern from whether a time was given, so ("03/15/2020", "10:30") is parsed as
     * "03/15/2020 10:30" with MM/dd/yyyy HH:mm, and ("03/15/2020", null) with MM/dd/yyyy.
     */
    @Nullable
    public static Date datePlusTime(@Nullable final String datePart, @Nullable final String timePart) {
        return datePlusTime(datePart, timePart, !StringUtils.isNullOrEmpty(timePart) ?
                DateUtils.SHORT_DATE_FORMATTER + " HH:mm" : DateUtils.SHORT_DATE_FORMATTER);
    }

    /**
     * Date and time are parsed independently through the supported patterns; the date side sets
     * the full Date plus a MM/dd/yyyy string wrapped with dateSourceFloat, and the time side adds
     * an HH:mm string wrapped with timeSourceFloat, creating the DateTime if the date side did
     * not. Null means neither side produced a value.
     */
    @Nullable
    public static DateTime dateTimeFromSources(
            @Nullable final String dateSourceString,
            final float dateSourceFloat,
            @Nullable final String timeSourceString,
            final float timeSourceFloat) {
        DateTime dt = null;

        if (!StringUtils.isNullOrEmpty(dateSourceString)) {
            try {
                final String shortDate;
                final Date date = parseDateTime(dateSourceString);
                // A parsed date not strictly before the current moment is dropped, so a future
                // date leaves no date part.
                if (date != null && date.before(new Date())) {
                    shortDate = shortDate(date);
                    dt = new DateTime()
                            .dateTime(date)
                            .date(!StringUtils.isNullOrEmpty(shortDate) ? TypeValueUtils.valueOf(shortDate, dateSourceFloat) : null);
                }
            } catch (final Exception e) {
                LogcatManager.event().exception(() -> e);
            }
        }

        if (!StringUtils.isNullOrEmpty(timeSourceString)) {
            try {
                // Any supported pattern is accepted here, so a full date-time string also works:
                // "03/15/2020 10:30" yields time "10:30".
                final Date time = parseDateTime(timeSourceString);
                if (time != null) {
                    if (dt == null) {
                        dt = new DateTime();
                    }
                    final String shortTime = shortTime(time);
                    if (!StringUtils.isNullOrEmpty(shortTime)) {
                        dt.time(TypeValueUtils.valueOf(shortTime, timeSourceFloat));
                    }
                }
            } catch (final Exception e) {
                LogcatManager.event().exception(() -> e);
            }
        }
        return dt;
    }

    @Nullable
    public static String shortDate(final Date date) {
        try {
            synchronized (SHORT_DATE_FORMAT) {
                return SHORT_DATE_FORMAT.format(date);
            }
        } catch (final Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return null;
    }

    @Nullable
    public static String shortTime(final Date date) {
        try {
            synchronized (SHORT_TIME_FORMAT) {
                return SHORT_TIME_FORMAT.format(date);
            }
        } catch (final Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return null;
    }
}
