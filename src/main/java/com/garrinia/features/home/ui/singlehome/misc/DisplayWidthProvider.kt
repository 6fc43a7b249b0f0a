package com.garrinia.features.home.ui.singlehome.misc

import android.content.Context

/**
 * The width of the display in pixels, as the home's lists lay out their items.
 */
object DisplayWidthProvider {

    @JvmStatic
    fun getWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getDisplayWidth(context: Context): Int = getWidth(context)

    @JvmStatic
    fun provideWidth(context: Context): Int = getWidth(context)
}

/**
 * The display's width in pixels.
 */
fun Context.getWidth(): Int = DisplayWidthProvider.getWidth(this)
