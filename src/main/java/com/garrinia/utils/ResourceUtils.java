package com.garrinia.utils;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Resource look-ups that tolerate a missing context.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(Context context, @StringRes int resId) {
        return context == null ? "" : context.getString(resId);
    }
}
