package com.garrinia.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Reads the dates the web services send (ISO 8601 forms) and writes them with display patterns.
 */
public final class DateFormatter {

    // The forms the services send, tried in this order.
    private static final String[] SERVER_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd"
    };

    private DateFormatter() {
    }

    public static Date now() {
        return new Date();
    }

    /**
     * Parses a date in one of the services' forms; null when none fits.
     */
    public static Date parseDate(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        for (String pattern : SERVER_PATTERNS) {
            Date parsed = parseDate(date, pattern);
            if (parsed != null) {
                return parsed;
            }
        }
        return null;
    }

    public static Date parseDate(String date, String pattern) {
        if (date == null || pattern == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(false);
        try {
            return format.parse(date);
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    public static Date parse(String date) {
        return parseDate(date);
    }

    public static Date fromStringDate(String date, String pattern) {
        return parseDate(date, pattern);
    }

    /**
     * Rewrites a date sent by the services with the given pattern; null when it can't be read.
     */
    public static String format(String date, String pattern) {
        Date parsed = parseDate(date);
        return parsed == null ? null : formatDate(parsed, pattern);
    }

    /**
     * The date as HTTP headers write it (RFC 1123, in GMT), e.g. "Thu, 17 Dec 2026 04:53:42 GMT".
     */
    public static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    public static String format(Date date, String pattern) {
        return date == null ? null : formatDate(date, pattern);
    }

    /**
     * Rewrites a date sent by the services with the given pattern; null when it can't be read.
     */
    public static String formatDate(String date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Whole days between the two dates, whichever comes first.
     */
    public static long daysBetween(Date first, Date second) {
        return TimeUnit.MILLISECONDS.toDays(Math.abs(second.getTime() - first.getTime()));
    }
}
