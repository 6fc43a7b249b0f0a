/*
 * Resolves R.color.dark_gray to a color int for the given context.
 */
package com.garrinia.features.home.ui.singlehome

import android.content.Context
import com.garrinia.core.utils.kotlinx.android.content.getColorCompat
import com.garrinia.features.home.ui.R

fun darkGray(context: Context): Int = context.getColorCompat(R.color.dark_gray)
