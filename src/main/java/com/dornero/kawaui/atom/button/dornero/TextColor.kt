package com.dornero.kawaui.atom.button.dornero

import com.dornero.kawaui.R
import com.dornero.kawaui.atom.button.ButtonColors
import com.dornero.kawaui.atom.button.ColorScheme

/**
 * The background is transparent except in the second entry, so only that entry draws a gray fill.
 * No stroke.
 */
data class TextColor(
    override val textColors: ButtonColors = ButtonColors(
        R.color.dornero_primary,
        R.color.dornero_primary,
        R.color.gray_medium
    ),
    override val backgroundColors: ButtonColors = ButtonColors(
        android.R.color.transparent,
        R.color.gray,
        android.R.color.transparent
    ),
    override val strokeColor: Int? = null
) : ColorScheme
