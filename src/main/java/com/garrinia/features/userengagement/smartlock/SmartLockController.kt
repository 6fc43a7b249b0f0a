package com.garrinia.features.userengagement.smartlock

import android.app.Activity

/**
 * Saves the credentials a member just logged in with to Smart Lock, then runs the callback set for
 * the screen, whether they were saved or not.
 */
class SmartLockController {

    private val helper = SmartLockHelper()

    fun setCallback(activity: Activity, onDone: () -> Unit) {
        helper.setup(activity, onDone)
    }

    fun save(activity: Activity, email: String, password: String) {
        helper.saveCredentials(activity, email, password)
    }

    fun release() {
        helper.release()
    }
}
