/*
 * Chainable Editor wrappers over putInt and putString. The caller must still apply or commit.
 */
package com.garrinia.core.utils.kotlinx.android.content

import android.content.SharedPreferences

fun SharedPreferences.Editor.putIntValue(key: String, value: Int): SharedPreferences.Editor =
		putInt(key, value)

fun SharedPreferences.Editor.putStringValue(key: String, value: String): SharedPreferences.Editor =
		putString(key, value)
