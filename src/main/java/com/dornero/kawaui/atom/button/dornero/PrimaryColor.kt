/*
 * Holds the primary button's default colour resources: white text on a dornero_primary or
 * dornero_primary_dark background, gray values in the disabled slots, and a null strokeColor. The
 * companion's DE instance keeps the same text colours and disabled background but swaps both
 * primary backgrounds for their dornero_de counterparts.
 */
package com.dornero.kawaui.atom.button.dornero

import com.dornero.kawaui.R
import com.dornero.kawaui.atom.button.ButtonColors
import com.dornero.kawaui.atom.button.ColorScheme

data class PrimaryColor(
    override val textColors: ButtonColors = ButtonColors(
        overlayRes = R.color.white,
        defaultRes = R.color.white,
        disabledRes = R.color.gray_medium
    ),
    override val backgroundColors: ButtonColors = ButtonColors(
        overlayRes = R.color.dornero_primary,
        defaultRes = R.color.dornero_primary_dark,
        disabledRes = R.color.gray_lighter
    ),
    override val strokeColor: Int? = null
) : ColorScheme {

    companion object {
        /**
         * Created once when the companion loads and shared by every user. Being internal, it is
         * visible only inside this module.
         */
        internal val DE = PrimaryColor(
            textColors = ButtonColors(
                overlayRes = R.color.white,
                defaultRes = R.color.white,
                disabledRes = R.color.gray_medium
            ),
            backgroundColors = ButtonColors(
                overlayRes = R.color.dornero_de_primary,
                defaultRes = R.color.dornero_de_primary_dark,
                disabledRes = R.color.gray_lighter
            ),
            strokeColor = null
        )
    }
}
