/*
 * Fetches the InputMethodManager through ContextCompat and throws IllegalArgumentException rather
 * than returning null.
 */
package com.garrinia.core.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

object SystemServices {
    @JvmStatic
    fun inputMethodManager(context: Context): InputMethodManager =
        requireNotNull(ContextCompat.getSystemService(context, InputMethodManager::class.java))
}
