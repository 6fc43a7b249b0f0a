package com.garrinia.utils;

import androidx.annotation.AnimRes;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment transactions into an activity's container, with enter and exit animations.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Shows the fragment in place of the container's current one.
     */
    public static void replaceFragment(FragmentActivity activity, Fragment fragment, @IdRes int containerId,
                                       @AnimRes int enterAnim, @AnimRes int exitAnim) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim)
                .replace(containerId, fragment)
                .commit();
    }

    /**
     * Shows the fragment over the container's current one; Back goes back to it.
     */
    public static void addFragment(FragmentActivity activity, Fragment fragment, @IdRes int containerId,
                                   @AnimRes int enterAnim, @AnimRes int exitAnim) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
                .add(containerId, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }
}
