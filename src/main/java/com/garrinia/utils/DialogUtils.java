package com.garrinia.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Shows dialog fragments, once each.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows the dialog unless one of its class is already shown or the activity is going away.
     */
    public static void showDialog(FragmentActivity activity, DialogFragment dialog) {
        if (activity == null || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        String tag = dialog.getClass().getName();
        if (activity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
            dialog.show(activity.getSupportFragmentManager(), tag);
        }
    }
}
