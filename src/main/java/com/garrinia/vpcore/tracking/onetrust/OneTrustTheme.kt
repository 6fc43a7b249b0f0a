/*
 * Captures the background and primary theme colours from a context. Data class equality lets
 * OneTrustInteractor detect theme changes and build OneTrust UI params.
 */
package com.garrinia.vpcore.tracking.onetrust

import android.content.Context
import com.garrinia.core.utils.kotlinx.android.content.getThemeColor
import com.garrinia.vpcore.tracking.R

internal data class OneTrustTheme(
    val colorBackground: Int,
    val colorPrimary: Int
) {
    companion object {
        fun fromContext(context: Context) = OneTrustTheme(
            colorBackground = context.getThemeColor(android.R.attr.colorBackground),
            colorPrimary = context.getThemeColor(R.attr.colorPrimary)
        )
    }
}
