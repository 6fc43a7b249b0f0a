/*
 * Holds the direction, optional drawable and size that one tooltip arrow is laid out with.
 */
package com.dornero.kawaui.atom.tooltip

import android.graphics.drawable.Drawable

internal class ArrowState(val direction: TooltipDirection, val drawable: Drawable?, val width: Int, val height: Int)
