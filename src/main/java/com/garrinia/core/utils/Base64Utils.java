package com.garrinia.core.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.IllegalFormatException;

/**
 * String helpers: Base64 encoding, template formatting and suffix handling.
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    /**
     * Encodes the UTF-8 bytes of the text with the given {@link Base64} flags.
     */
    public static String encodeBase64(String text, int flags) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), flags);
    }

    /**
     * Formats the template, giving the template back unchanged when the arguments don't fit it.
     */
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

    public static int countOccurrences(String text, String part) {
        if (text == null || part == null || part.isEmpty()) {
            return 0;
        }
        int count = 0;
        int index = text.indexOf(part);
        while (index >= 0) {
            count++;
            index = text.indexOf(part, index + part.length());
        }
        return count;
    }

    public static String appendIfMissing(String text, String suffix) {
        if (text == null) {
            return suffix;
        }
        return text.endsWith(suffix) ? text : text + suffix;
    }
}
