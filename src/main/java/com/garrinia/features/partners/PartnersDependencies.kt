/*
 * Plain factories for the default SharedPreferences and a new Gson, the types the partners cache
 * classes take.
 */
package com.garrinia.features.partners

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson

internal object PartnersDependencies {

    fun getDefaultPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun createGson(): Gson {
        return Gson()
    }
}
