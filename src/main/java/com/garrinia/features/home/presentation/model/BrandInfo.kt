package com.garrinia.features.home.presentation.model

import androidx.annotation.ColorInt

/**
 * The brand colours a banner is drawn with; null where the brand gives none.
 */
data class BrandInfo(
    @ColorInt val primaryColor: Int?,
    @ColorInt val secondaryColor: Int?
) {
    /**
     * The main colour as the key the list paints a module's background with ("#AARRGGBB").
     */
    val colorKey: String?
        get() = primaryColor?.let { String.format("#%08X", it) }

    companion object {
        /** No brand colours: the banner keeps the home's own. */
        @JvmStatic
        fun empty() = BrandInfo(null, null)
    }
}
