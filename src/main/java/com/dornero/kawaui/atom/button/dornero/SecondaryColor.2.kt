package com.dornero.kawaui.atom.button.dornero

import com.dornero.kawaui.R
import com.dornero.kawaui.atom.button.ButtonColors
import com.dornero.kawaui.atom.button.ColorScheme

/**
 * The overlay state swaps colors: primary text on a white background. Unlike PrimaryColor, it sets
 * a primary stroke.
 */
internal data class SecondaryColor(
    override val textColors: ButtonColors = ButtonColors(
        overlayRes = R.color.dornero_de_primary,
        defaultRes = R.color.white,
        disabledRes = R.color.gray_medium
    ),
    override val backgroundColors: ButtonColors = ButtonColors(
        overlayRes = R.color.white,
        defaultRes = R.color.dornero_de_primary_dark,
        disabledRes = R.color.gray_lighter
    ),
    override val strokeColor: Int? = R.color.dornero_de_primary
) : ColorScheme
