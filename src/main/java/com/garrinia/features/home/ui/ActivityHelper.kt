/*
 * Returns the given FragmentActivity unchanged, typed as a plain Activity for static callers.
 */
package com.garrinia.features.home.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity

object ActivityHelper {
    @JvmStatic
    fun toActivity(activity: FragmentActivity): Activity {
        return activity
    }
}
