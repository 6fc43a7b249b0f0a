package com.garrinia.analytics.adjust

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * The member's consent to Adjust attribution, kept in the app's preferences. No attribution is
 * sent anywhere.
 */
object AdjustConsent {
    private const val PREFERENCES = "adjust_consent"
    private const val KEY_ENABLED = "enabled"

    private var preferences: SharedPreferences? = null

    @JvmStatic
    fun init(application: Application) {
        preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun enable() {
        preferences?.edit()?.putBoolean(KEY_ENABLED, true)?.apply()
    }

    @JvmStatic
    fun disable() {
        preferences?.edit()?.putBoolean(KEY_ENABLED, false)?.apply()
    }

    @JvmStatic
    fun isEnabled(): Boolean = preferences?.getBoolean(KEY_ENABLED, false) ?: false
}
