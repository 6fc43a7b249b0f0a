/*
 * Declares a string-keyed preference store: typed getters with caller-supplied defaults, setters,
 * removal, clearing, a count and a raw SharedPreferences.Editor.
 */
package com.garrinia.manager

import android.content.SharedPreferences

interface PreferenceBase {
	fun edit(): SharedPreferences.Editor
	fun contains(key: String): Boolean
	fun putString(key: String?, value: String?)
	fun clear()
	fun getStringValue(key: String): String?
	fun putStringForId(id: Int, value: String?)
	/**
	 * Takes the value before the key, the reverse of the other setters here.
	 */
	fun putLong(value: Long, key: String)
	fun putBoolean(key: String, value: Boolean)
	fun getBoolean(key: String, defaultValue: Boolean): Boolean
	fun getInt(key: String, defaultValue: Int): Int
	fun getLong(key: String, defaultValue: Long): Long
	fun getString(key: String?, defaultValue: String?): String?
	fun getString(key: String?): String? = getString(key, null)
	fun remove(key: String)
	fun count(): Int
}
