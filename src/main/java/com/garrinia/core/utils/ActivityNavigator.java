package com.garrinia.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.core.app.TaskStackBuilder;

/**
 * Window and task helpers for activities.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    /**
     * Starts the stack's activities; the current one is finished when asked to.
     */
    public static void startActivities(Activity activity, TaskStackBuilder stackBuilder, boolean finishCurrent) {
        stackBuilder.startActivities();
        if (finishCurrent) {
            activity.finish();
        }
    }

    /**
     * Sets the window's system UI visibility flags (0 shows the system bars again).
     */
    @SuppressWarnings("deprecation")
    public static void applySystemUiFlags(Activity activity, int flags) {
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * Sets the activity's requested orientation (an ActivityInfo.SCREEN_ORIENTATION_* value).
     */
    public static void lockOrientation(Activity activity, int orientation) {
        activity.setRequestedOrientation(orientation);
    }

    @SuppressWarnings("deprecation")
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }
}
