/*
 * Reads a colour resource through ContextCompat for the given context.
 */
package com.dornero.kawaui.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

internal fun getColorRes(
    @ColorRes colorRes: Int,
    context: Context
): Int {
    return ContextCompat.getColor(
        context,
        colorRes
    )
}
