/*
 * Default colours for the tertiary button: gray_darker overlay text on a white overlay background,
 * white text on dornero_primary_dark, gray values for the disabled slots, and a gray_light stroke.
 */
package com.dornero.kawaui.atom.button.dornero

import com.dornero.kawaui.R
import com.dornero.kawaui.atom.button.ButtonColors
import com.dornero.kawaui.atom.button.ColorScheme

data class TertiaryColor(
    override val textColors: ButtonColors = ButtonColors(
        overlayRes = R.color.gray_darker,
        defaultRes = R.color.white,
        disabledRes = R.color.gray_medium
    ),
    override val backgroundColors: ButtonColors = ButtonColors(
        overlayRes = R.color.white,
        defaultRes = R.color.dornero_primary_dark,
        disabledRes = R.color.gray_lighter
    ),
    override val strokeColor: Int? = R.color.gray_light
) : ColorScheme {

    companion object {
        /**
         * DE differs from the defaults only in the default background, dornero_de_primary_dark.
         * The text colours and stroke are whites and greys, so they stay the same in both sets.
         */
        internal val DE = TertiaryColor(
            textColors = ButtonColors(
                overlayRes = R.color.gray_darker,
                defaultRes = R.color.white,
                disabledRes = R.color.gray_medium
            ),
            backgroundColors = ButtonColors(
                overlayRes = R.color.white,
                defaultRes = R.color.dornero_de_primary_dark,
                disabledRes = R.color.gray_lighter
            ),
            strokeColor = R.color.gray_light
        )
    }
}
