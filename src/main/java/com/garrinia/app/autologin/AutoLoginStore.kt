/*
 * Reads and removes a JSON login record stored under one key in the private preferences file named
 * packageName plus "_preferences".
 */
package com.garrinia.app.autologin

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads and clears the saved login information in the application preferences
 */
class AutoLoginStore(val context: Context) {

    companion object {
        private const val KEY_LOGIN_INFO = "savedLogin"
    }

    private val prefsName: String = context.packageName + "_preferences"

    fun loadSavedLogin(): PrivaliaLoginInfo? {
        val savedPrefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // A missing key yields null here, so loadSavedLogin returns null without parsing anything.
        val savedInfo: String? = savedPrefs.getString(KEY_LOGIN_INFO, null)
        return if (savedInfo != null) {
            PrivaliaLoginInfo.fromJson(savedInfo)
        } else {
            null
        }
    }

    fun clearSavedLogin() {
        val savedPrefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // apply commits the removal in memory at once and writes it to disk asynchronously.
        savedPrefs.edit().remove(KEY_LOGIN_INFO).apply()
    }
}
