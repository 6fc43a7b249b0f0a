package com.garrinia.core.utils;

import android.view.View;

/**
 * Visibility helpers for views that may be missing from a layout variant.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
