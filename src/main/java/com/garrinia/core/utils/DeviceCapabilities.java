package com.garrinia.core.utils;

import android.os.Build;

/**
 * What the device can do, for choices made before any view is drawn.
 */
public final class DeviceCapabilities {

    // Devices that give an app less heap than this decode bitmaps in RGB_565.
    private static final long ARGB_8888_MIN_HEAP = 64L * 1024L * 1024L;

    private DeviceCapabilities() {
    }

    public static boolean supportsArgb8888() {
        return Runtime.getRuntime().maxMemory() >= ARGB_8888_MIN_HEAP;
    }

    /**
     * Html.fromHtml(String, int) needs API 24.
     */
    public static boolean supportsHtmlFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
