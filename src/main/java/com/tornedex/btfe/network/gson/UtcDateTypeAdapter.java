/*
 * Converts java.util.Date to and from ISO 8601 style strings for Gson. read turns JSON null or an
 * empty string into null and hands any other text to parse. parse walks the string with a moving
 * index, reads fixed-width digit fields through parseDigits and turns any failure into
 * ParseException, which read rethrows as JsonParseException. write always emits UTC with
 * milliseconds through format, which builds the text with padInt. The static helpers hold no
 * state; only timeZone belongs to an adapter.
 */
package com.tornedex.btfe.network.gson;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class UtcDateTypeAdapter extends TypeAdapter<Date> {
    
    /**
     * UTC has a zero offset, so text produced by write always ends in Z.
     */
    public final TimeZone timeZone = TimeZone.getTimeZone("UTC");

    @Override
    public Date read(JsonReader in) throws IOException {
        try {
            // Peeks before consuming so a null token is taken with nextNull, since nextString on a
            // JSON null throws.
            switch (in.peek()) {
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    String date = in.nextString();
                    // empty date should be mapped to null
                    if (date.isEmpty()) {
                        return null;
                    }
                    return parse(date, new ParsePosition(0));
            }
        } catch (ParseException e) {
            // Only ParseException is wrapped here; parse already turns digit and bounds errors
            // into ParseException.
            throw new JsonParseException(e);
        }
    }

    @Override
    public void write(JsonWriter out, Date date) throws IOException {
        if (date == null) {
            out.nullValue();
        } else {
            // Always includes milliseconds; the epoch, for example, is written as
            // "1970-01-01T00:00:00.000Z".
            String value = format(date, true, timeZone);
            out.value(value);
        }
    }

    /**
     * Checks the bounds first, so an index at or past the end returns false instead of throwing.
     */
    public static boolean matchesCharAt(String desired, int index, char ch) {
        return index < desired.length() && desired.charAt(index) == ch;
    }

    public static String format(Date date, boolean millis, TimeZone tz) {
        Calendar calendar = new GregorianCalendar(tz, Locale.US);
        calendar.setTime(date);

        // estimate capacity of buffer as close as we can (yeah, that's pedantic ;)
        int capacity = "yyyy-MM-ddThh:mm:ss".length();
        // Capacity is only a size hint; it uses the raw offset while the suffix below uses
        // getOffset, which includes daylight saving, so a mismatch only causes the buffer to grow.
        capacity += millis ? ".sss".length() : 0;
        capacity += tz.getRawOffset() == 0 ? "Z".length() : "+hh:mm".length();
        StringBuilder formatted = new StringBuilder(capacity);

        padInt(formatted, calendar.get(Calendar.YEAR), "yyyy".length());
        formatted.append('-');
        // Calendar.MONTH is zero-based, so one is added; January is written as "01".
        padInt(formatted, calendar.get(Calendar.MONTH) + 1, "MM".length());
        formatted.append('-');
        padInt(formatted, calendar.get(Calendar.DAY_OF_MONTH), "dd".length());
        formatted.append('T');

        padInt(formatted, calendar.get(Calendar.HOUR_OF_DAY), "hh".length());
        formatted.append(':');
        padInt(formatted, calendar.get(Calendar.MINUTE), "mm".length());
        formatted.append(':');
        padInt(formatted, calendar.get(Calendar.SECOND), "ss".length());
        if (millis) {
            formatted.append('.');
            // Pads milliseconds to three digits, for example 7 becomes "007".
            padInt(formatted, calendar.get(Calendar.MILLISECOND), "sss".length());
        }

        // Offset at this exact instant, including daylight saving.
        int offset = tz.getOffset(calendar.getTimeInMillis());
        if (offset != 0) {
            // Worked example: an offset of -19800000 ms is -330 minutes, giving hours 5, minutes
            // 30 and sign '-', which is written as "-05:30".
            int hours = Math.abs((offset / (60 * 1000)) / 60);
            int minutes = Math.abs((offset / (60 * 1000)) % 60);
            formatted.append(offset < 0 ? '-' : '+');
            padInt(formatted, hours, "hh".length());
            formatted.append(':');
            padInt(formatted, minutes, "mm".length());
        } else {
            formatted.append('Z');
        }

        return formatted.toString();
    }

    /**
     * Left-pads with zeros up to length and never truncates, for example (7, 2) gives "07" and
     * (12345, 4) gives "12345".
     */
    public static void padInt(StringBuilder buffer, int value, int length) {
        String strValue = Integer.toString(value);
        for (int i = length - strValue.length(); i > 0; i--) {
            buffer.append('0');
        }
        buffer.append(strValue);
    }

    /**
     * Accepts both basic and extended forms because the '-' and ':' separators are optional. The
     * time part is optional, and within it seconds and milliseconds are optional, but a zone
     * indicator is always required. pos is advanced to the end only on success.
     */
    public static Date parse(String date, ParsePosition pos) throws ParseException {
        Exception fail = null;
        try {
            // Java evaluates arguments left to right, so parseDigits(date, offset, offset += 4)
            // reads the range [offset, offset+4) and leaves offset past it.
            int offset = pos.getIndex();

            // extract year
            int year = parseDigits(date, offset, offset += 4);
            // The optional dash lets both "20200131" and "2020-01-31" parse.
            if (matchesCharAt(date, offset, '-')) {
                offset += 1;
            }

            // extract month
            int month = parseDigits(date, offset, offset += 2);
            if (matchesCharAt(date, offset, '-')) {
                offset += 1;
            }

            // extract day
            int day = parseDigits(date, offset, offset += 2);

            // default time value
            int hour = 0;
            int minutes = 0;
            int seconds = 0;
            int milliseconds = 0; // always use 0 otherwise returned date will include millis of current time

            // A date-only string still needs a zone, so "2020-01-31Z" parses but "2020-01-31"
            // fails.
            boolean hasT = matchesCharAt(date, offset, 'T');

            if (hasT) {
                // The first offset += 1 skips the 'T' before reading two hour digits.
                hour = parseDigits(date, offset += 1, offset += 2);
                if (matchesCharAt(date, offset, ':')) {
                    offset += 1;
                }
                minutes = parseDigits(date, offset, offset += 2);
                if (matchesCharAt(date, offset, ':')) {
                    offset += 1;
                }
                // second and milliseconds can be optional
                if (date.length() > offset) {
                    char c = date.charAt(offset);
                    // A zone character here means seconds were omitted, so "T10:15Z" keeps seconds
                    // at 0.
                    if (c != 'Z' && c != '+' && c != '-') {
                        seconds = parseDigits(date, offset, offset += 2);
                        if (matchesCharAt(date, offset, '.')) {
                            // Milliseconds must be exactly three digits: ".12Z" fails because 'Z'
                            // is not a digit.
                            milliseconds = parseDigits(date, offset += 1, offset += 3);
                        }
                    }
                }
            }

            // extract timezone
            if (date.length() <= offset) {
                // IllegalArgumentException is caught below and reported as ParseException.
                throw new IllegalArgumentException("No time zone indicator");
            }
            TimeZone timezone;
            String timezoneId = "GMT";
            char timezoneIndicator = date.charAt(offset);
            if (timezoneIndicator == '+' || timezoneIndicator == '-') {
                // Everything after the sign is taken as the offset, so nothing may follow it.
                String timezoneOffset = date.substring(offset);
                timezoneId = "GMT" + timezoneOffset;
                timezone = TimeZone.getTimeZone(timezoneId);
                offset += timezoneOffset.length();
                // Accept the normalised form of the ID, e.g. "GMT+05:30" for "+0530", or a zero offset.
                if (timezone.getID().replace(":", "").equals(timezoneId.replace(":", ""))
                        || timezoneOffset.matches("[+-]00:?00")) {
                    // Adopts the returned ID so the equality check below passes.
                    timezoneId = timezone.getID();
                }
            } // extract 'Z'
            else if (timezoneIndicator == 'Z') {
                timezone = TimeZone.getTimeZone(timezoneId);
                offset += 1;
            } else {
                // Caught below and reported as ParseException.
                throw new IndexOutOfBoundsException("Invalid time zone indicator " + timezoneIndicator);
            }

            // reject time zone ids that were not recognised as given
            if (!timezone.getID().equals(timezoneId)) {
                // TimeZone.getTimeZone falls back to GMT for unknown IDs. Any ID that does not
                // come back as built, or in its normalised form, is rejected.
                throw new IndexOutOfBoundsException();
            }

            Calendar calendar = new GregorianCalendar(timezone);
            // Non-lenient, so out-of-range fields such as month 13 or day 32 throw
            // IllegalArgumentException from getTime, which is caught below.
            calendar.setLenient(false);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, seconds);
            calendar.set(Calendar.MILLISECOND, milliseconds);

            // Set only on success; on failure pos keeps its starting index, which becomes the
            // ParseException error offset.
            pos.setIndex(offset);
            return calendar.getTime();
        } catch (IndexOutOfBoundsException e) {
            fail = e;
        } catch (IllegalArgumentException e) {
            fail = e;
        }
        String input = (date == null) ? null : ('\'' + date + '\'');
        // fail is non-null here because this line is reached only through one of the two catch
        // blocks.
        throw new ParseException("Failed to parse date [" + input + "]: " + fail.getMessage(), pos.getIndex());
    }

    /**
     * Parses the decimal digits in [beginIndex, endIndex), throwing NumberFormatException for bad
     * bounds or a non-digit character. Character.digit also accepts Unicode decimal digits.
     */
    public static int parseDigits(String str, int beginIndex, int endIndex) {
        if (beginIndex < 0 || endIndex > str.length() || beginIndex > endIndex) {
            throw new NumberFormatException(str);
        }
        // use negative accumulation to avoid overflow
        int result = 0;
        // An empty range, where begin equals end, returns 0 without error.
        if (beginIndex < endIndex) {
            int digit = Character.digit(str.charAt(beginIndex++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + str);
            }
            // Trace for "42": the result becomes -4, then -4*10-2 = -42, and the method returns
            // 42.
            result = -digit;
        }
        while (beginIndex < endIndex) {
            int digit = Character.digit(str.charAt(beginIndex++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + str);
            }
            result *= 10;
            result -= digit;
        }
        return -result;
    }
}
