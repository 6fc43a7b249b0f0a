package com.garrinia.core.utils;

import android.view.View;

/**
 * Scroll position checks for any scrolling view (ScrollView, NestedScrollView, RecyclerView).
 */
public final class ScrollViewUtils {

    private ScrollViewUtils() {
    }

    public static boolean isScrolledToTop(View view) {
        return !view.canScrollVertically(-1);
    }

    public static boolean isAtTop(View view) {
        return isScrolledToTop(view);
    }

    public static boolean isScrolledToEnd(View view) {
        return !view.canScrollVertically(1);
    }
}
