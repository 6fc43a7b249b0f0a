package com.garrinia.features.home.ui.singlehome.misc

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.garrinia.core.utils.kotlinx.android.content.getColorCompat
import com.garrinia.features.home.presentation.model.BannerTheme
import com.garrinia.features.home.presentation.model.BrandInfo
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.defaultTextColor

/**
 * The colours of a home's modules where the module names none.
 */
object ModuleColorUtils {

    /**
     * A highlight module's background: its own colour, or white.
     */
    @ColorInt
    fun resolveColor(@ColorInt color: Int?, context: Context, @ColorRes defaultColor: Int): Int = color ?: context.getColorCompat(defaultColor)

    /**
     * A module header's text: the theme's text colour, or the default one.
     */
    @ColorInt
    fun getHeaderColor(theme: BannerTheme?, context: Context): Int = theme?.secondary ?: defaultTextColor(context)

    /**
     * A module header's accent: the module's main colour, or the default text colour.
     */
    @ColorInt
    fun getBrandColor(brandInfo: BrandInfo?, context: Context): Int = brandInfo?.primaryColor ?: defaultTextColor(context)

    @ColorInt
    fun resolveHighlightColor(@ColorInt color: Int?, context: Context): Int = color ?: context.getColorCompat(R.color.white)
}
