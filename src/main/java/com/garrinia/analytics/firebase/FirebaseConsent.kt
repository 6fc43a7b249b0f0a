package com.garrinia.analytics.firebase

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * The member's consent to Firebase analytics, kept in the app's preferences. The app sends no
 * Firebase analytics events, so the consent only has to be kept.
 */
object FirebaseConsent {
    private const val PREFERENCES = "firebase_consent"
    private const val KEY_ENABLED = "analytics_enabled"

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
