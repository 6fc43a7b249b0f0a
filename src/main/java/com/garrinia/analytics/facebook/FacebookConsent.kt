/*
 * Sets two Facebook SDK flags as one, automatic app events and advertiser id collection; init
 * starts the SDK once and must come before enable or disable.
 */
package com.garrinia.analytics.facebook

import android.app.Application
import com.facebook.FacebookSdk

/** Switches the Facebook SDK's automatic app events and advertiser id on or off. */
object FacebookConsent {

    @JvmStatic
    fun init(application: Application) {
        if (!FacebookSdk.isInitialized()) {
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(application)
        }
    }

    @JvmStatic
    fun enable() = setEnabled(true)

    @JvmStatic
    fun disable() = setEnabled(false)

    private fun setEnabled(enabled: Boolean) {
        // Called before init, enable and disable are dropped without error.
        if (FacebookSdk.isInitialized()) {
            FacebookSdk.setAutoLogAppEventsEnabled(enabled)
            FacebookSdk.setAdvertiserIDCollectionEnabled(enabled)
        }
    }
}
