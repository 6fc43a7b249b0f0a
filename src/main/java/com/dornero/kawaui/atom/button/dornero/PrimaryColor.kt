package com.dornero.kawaui.atom.button.dornero

import com.dornero.kawaui.R
import com.dornero.kawaui.atom.button.ButtonColors
import com.dornero.kawaui.atom.button.ColorScheme

/**
 * No stroke. The text stays white in the first two entries, while the background darkens in the
 * second.
 */
data class PrimaryColor(
    override val textColors: ButtonColors = ButtonColors(
        R.color.white,
        R.color.white,
        R.color.gray_medium
    ),
    override val backgroundColors: ButtonColors = ButtonColors(
        R.color.dornero_primary,
        R.color.dornero_primary_dark,
        R.color.gray_lighter
    ),
    override val strokeColor: Int? = null
) : ColorScheme
