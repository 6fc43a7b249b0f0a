/*
 * Wraps one named SharedPreferences file behind PreferenceBase. Reads go straight to the file's
 * values. Each put, remove and clear opens its own editor and applies it, so two calls are two
 * separate writes. A caller that needs several keys written together uses edit and applies the
 * editor itself.
 */
package com.garrinia.manager

import android.content.Context
import android.content.SharedPreferences

/**
 * A [PreferenceBase] over the app's SharedPreferences file of the given name. Writes are applied asynchronously.
 */
class ContextPreference(private val context: Context, name: String) : PreferenceBase {

    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun edit(): SharedPreferences.Editor = preferences.edit()

    override fun contains(key: String): Boolean = preferences.contains(key)

    /**
     * A null value removes the key, as SharedPreferences does for putString.
     */
    override fun putString(key: String?, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    override fun getStringValue(key: String): String? = preferences.getString(key, null)

    /**
     * The key is the text of the string resource [id].
     */
    override fun putStringForId(id: Int, value: String?) {
        putString(context.getString(id), value)
    }

    /**
     * Takes the value before the key, unlike the other puts.
     */
    override fun putLong(value: Long, key: String) {
        preferences.edit().putLong(key, value).apply()
    }

    override fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    override fun getString(key: String?, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * Counts the keys of every type held in the file.
     */
    override fun count(): Int = preferences.all.size
}
