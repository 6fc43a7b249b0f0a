package com.garrinia.features.home.ui.singlehome

import android.content.Context
import androidx.annotation.ColorInt
import com.garrinia.core.utils.kotlinx.android.content.getColorCompat
import com.garrinia.features.home.ui.R

/**
 * The text colour of a home's modules when the module names none.
 */
@ColorInt
fun defaultTextColor(context: Context): Int = context.getColorCompat(R.color.home_header_icon_scrolled)
