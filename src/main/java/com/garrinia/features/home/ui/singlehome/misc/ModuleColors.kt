package com.garrinia.features.home.ui.singlehome.misc

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.garrinia.core.utils.kotlinx.android.content.getColorCompat
import com.garrinia.features.home.presentation.model.BannerTheme
import com.garrinia.features.home.presentation.model.BrandInfo

/**
 * The module's main colour, or [defaultColor] when the module has none.
 */
@ColorInt
fun backgroundColor(colors: BrandInfo, context: Context, @ColorRes defaultColor: Int): Int =
    colors.primaryColor ?: context.getColorCompat(defaultColor)

/**
 * The text colour a banner's theme gives, if any.
 */
@ColorInt
fun textColor(theme: BannerTheme?, @Suppress("UNUSED_PARAMETER") context: Context): Int? = theme?.secondary
