package com.dornero.kawaui.atom.button.dornero

import com.dornero.kawaui.R
import com.dornero.kawaui.atom.button.ButtonColors
import com.dornero.kawaui.atom.button.ColorScheme

/**
 * Backgrounds match SecondaryColor. Only the first text colour and the gray stroke differ.
 */
data class TertiaryColor(
    override val textColors: ButtonColors = ButtonColors(
        R.color.gray_darker,
        R.color.white,
        R.color.gray_medium
    ),
    override val backgroundColors: ButtonColors = ButtonColors(
        R.color.white,
        R.color.dornero_primary_dark,
        R.color.gray_lighter
    ),
    override val strokeColor: Int? = R.color.gray_light
) : ColorScheme
