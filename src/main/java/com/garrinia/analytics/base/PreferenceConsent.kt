package com.garrinia.analytics.base

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * A tracking SDK's consent that only has to be kept: the app sends that SDK nothing, so the member's choice is
 * stored in the app's preferences under [preferencesName].
 */
open class PreferenceConsent(private val preferencesName: String) {

    private var preferences: SharedPreferences? = null

    fun init(application: Application) {
        preferences = application.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    }

    fun enable() {
        preferences?.edit()?.putBoolean(KEY_ENABLED, true)?.apply()
    }

    fun disable() {
        preferences?.edit()?.putBoolean(KEY_ENABLED, false)?.apply()
    }

    private companion object {
        const val KEY_ENABLED = "enabled"
    }
}
