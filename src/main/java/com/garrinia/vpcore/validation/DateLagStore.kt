/*
 * Persists a single long value in a private shared-preferences file. Reading with nothing stored
 * returns the current time in milliseconds, not zero. Writes use apply, so they are written to
 * disk asynchronously.
 */
package com.garrinia.vpcore.validation

import android.content.Context
import android.content.SharedPreferences
import java.util.Date

internal class DateLagStore(context: Context) {

    companion object {
        private const val PREFERENCES_FILENAME = "VP_APPLICATIONDATA"
        private const val PREF_DATELAG = "PREF_DATELAG"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_FILENAME, Context.MODE_PRIVATE)

    var dateLag: Long
        get() = preferences.getLong(PREF_DATELAG, Date().time)
        set(dateLag) {
            preferences.edit()
                .putLong(PREF_DATELAG, dateLag)
                .apply()
        }
}
