package com.garrinia.router.intentbuilder

import android.content.Intent

/**
 * Builds the intent that starts the app again from its launcher activity, on a new task that
 * replaces the current one.
 */
object LaunchIntentBuilder {

    @JvmStatic
    fun build(packageName: String): Intent =
        Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
}
