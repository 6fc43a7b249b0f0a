package com.dornero.kawaui.atom.button.dornero

import com.dornero.kawaui.R
import com.dornero.kawaui.atom.button.ButtonColors
import com.dornero.kawaui.atom.button.ColorScheme

/**
 * Stroke and first text colour share dornero_primary. The text turns white over the dark second
 * background.
 */
data class SecondaryColor(
    override val textColors: ButtonColors = ButtonColors(
        R.color.dornero_primary,
        R.color.white,
        R.color.gray_medium
    ),
    override val backgroundColors: ButtonColors = ButtonColors(
        R.color.white,
        R.color.dornero_primary_dark,
        R.color.gray_lighter
    ),
    override val strokeColor: Int? = R.color.dornero_primary
) : ColorScheme
