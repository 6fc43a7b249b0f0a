package com.garrinia.core.utils;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Null-safe string helpers.
 */
public final class StringUtils {

    // A "{name}" placeholder in a server-sent format.
    private static final Pattern FORMAT_PLACEHOLDER = Pattern.compile("\\{[^{}]*\\}");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String format(String template, Object... args) {
        if (template == null) {
            return "";
        }
        try {
            return String.format(template, args);
        } catch (IllegalFormatException e) {
            return template;
        }
    }

    /**
     * Splits a format such as "Total: {price} incl. VAT" into its text pieces and its placeholders,
     * in order: ["Total: ", "{price}", " incl. VAT"].
     */
    public static List<String> splitInFormatParts(String format) {
        List<String> parts = new ArrayList<>();
        Matcher matcher = FORMAT_PLACEHOLDER.matcher(format);
        int start = 0;
        while (matcher.find()) {
            if (matcher.start() > start) {
                parts.add(format.substring(start, matcher.start()));
            }
            parts.add(matcher.group());
            start = matcher.end();
        }
        if (start < format.length()) {
            parts.add(format.substring(start));
        }
        return parts;
    }
}
