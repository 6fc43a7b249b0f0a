/*
 * Supplies the secondary button's colours as text and background ButtonColors plus a stroke.
 * Unlike PrimaryColor, its overlay background is white and it sets a stroke. DE keeps the white
 * and gray values but moves every primary colour to the dornero_de set.
 */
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
        overlayRes = R.color.dornero_primary,
        defaultRes = R.color.white,
        disabledRes = R.color.gray_medium
    ),
    override val backgroundColors: ButtonColors = ButtonColors(
        overlayRes = R.color.white,
        defaultRes = R.color.dornero_primary_dark,
        disabledRes = R.color.gray_lighter
    ),
    override val strokeColor: Int? = R.color.dornero_primary
) : ColorScheme {

    companion object {
        /**
         * Here the stroke and the overlay text colour both become dornero_de_primary, so the
         * pairing in the class comment still holds. Changing only one of them would break that
         * pairing.
         */
        internal val DE = SecondaryColor(
            textColors = ButtonColors(
                overlayRes = R.color.dornero_de_primary,
                defaultRes = R.color.white,
                disabledRes = R.color.gray_medium
            ),
            backgroundColors = ButtonColors(
                overlayRes = R.color.white,
                defaultRes = R.color.dornero_de_primary_dark,
                disabledRes = R.color.gray_lighter
            ),
            strokeColor = R.color.dornero_de_primary
        )
    }
}
