package com.garrinia.core.utils;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URI and URL-encoding helpers.
 */
public final class UriUtils {

    private static final String CHARSET = "UTF-8";

    private UriUtils() {
    }

    /**
     * The decoded query parameter, or the default when the URI has none (or is not hierarchical).
     */
    public static String getQueryParameter(Uri uri, String key, String defaultValue) {
        if (uri == null || !uri.isHierarchical()) {
            return defaultValue;
        }
        String value = uri.getQueryParameter(key);
        return value != null ? value : defaultValue;
    }

    public static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, CHARSET);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, CHARSET);
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * A value read from a link: decoded and trimmed, null when blank.
     */
    public static String normalize(String value) {
        String decoded = decode(value);
        if (decoded == null) {
            return null;
        }
        decoded = decoded.trim();
        return decoded.isEmpty() ? null : decoded;
    }
}
