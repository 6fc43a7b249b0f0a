/*
 * Persists a Mixpanel base URL in a private preferences file and returns a built-in default until
 * setBaseUrl stores another value.
 */
package com.garrinia.vpcore.tracking

import android.content.Context
import android.content.SharedPreferences

/**
 * Class responsible for handling the logic for the Mixpanel URL preferences.
 */
class MixpanelUrlStore(private val context: Context) {

    companion object {
        private const val PREFS_NAME = "VP_TRACKING"
        private const val BASE_URL_KEY = "PREFERENCE_KEY_MIXPANEL_BASE_URL"
    }

    private val prefs: SharedPreferences
        get() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getBaseUrl(): String? =
        prefs.getString(BASE_URL_KEY, "https://data.services.store.example/frontservices")

    /**
     * apply() writes to disk asynchronously, but later reads through the same preferences see the
     * new value at once.
     */
    fun setBaseUrl(baseUrl: String) = prefs.edit().putString(BASE_URL_KEY, baseUrl).apply()
}
