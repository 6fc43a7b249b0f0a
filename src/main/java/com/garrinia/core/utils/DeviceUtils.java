package com.garrinia.core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

/**
 * Facts about the device the app runs on: screen class, memory class, tracking properties.
 */
public final class DeviceUtils {

    // Smallest width from which a screen counts as a tablet's.
    private static final int TABLET_MIN_WIDTH_DP = 600;
    // Heap per app (MB) from which a device counts as high end.
    private static final int HIGH_END_MEMORY_CLASS = 256;

    private DeviceUtils() {
    }

    public static boolean isTablet(Context context) {
        return context != null && isTablet(context.getResources());
    }

    public static boolean isTablet(Resources resources) {
        return resources.getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    /**
     * Large or extra-large screen layout, whatever the orientation.
     */
    public static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(dp * density);
    }

    public static boolean isHighEndDevice(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        return !activityManager.isLowRamDevice()
                && activityManager.getMemoryClass() >= HIGH_END_MEMORY_CLASS
                && Runtime.getRuntime().availableProcessors() >= 4;
    }

    /**
     * Low-RAM devices, where the app leaves out what it can.
     */
    public static boolean isRestrictedDevice(Context context) {
        ActivityManager activityManager = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && activityManager.isLowRamDevice();
    }

    /**
     * Before API 23 the status bar icons can't be drawn dark, so a light status bar would hide them.
     */
    public static boolean shouldUseDarkStatusBar(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /**
     * Properties that describe the device in tracked events.
     */
    public static Map<String, Object> getDeviceProperties(Context context) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Device Type", isTablet(context) ? "Tablet" : "Smartphone");
        properties.put("Device Model", Build.MODEL);
        properties.put("OS Version", Build.VERSION.RELEASE);
        return properties;
    }
}
