/*
 * Colours for the text button. The text is dornero_primary in both the overlay and default slots,
 * so only the background differs between those two states. The overlay and disabled backgrounds
 * use the platform's android.R.color.transparent, the default slot uses R.color.gray, and
 * strokeColor is null.
 */
package com.dornero.kawaui.atom.button.dornero

import com.dornero.kawaui.R
import com.dornero.kawaui.atom.button.ButtonColors
import com.dornero.kawaui.atom.button.ColorScheme

data class TextColor(
    override val textColors: ButtonColors = ButtonColors(
        overlayRes = R.color.dornero_primary,
        defaultRes = R.color.dornero_primary,
        disabledRes = R.color.gray_medium
    ),
    override val backgroundColors: ButtonColors = ButtonColors(
        overlayRes = android.R.color.transparent,
        defaultRes = R.color.gray,
        disabledRes = android.R.color.transparent
    ),
    override val strokeColor: Int? = null
) : ColorScheme {

    companion object {
        /**
         * DE changes only the overlay and default text colours to dornero_de_primary. The
         * backgrounds, the disabled text and the null stroke match the defaults.
         */
        internal val DE = TextColor(
            textColors = ButtonColors(
                overlayRes = R.color.dornero_de_primary,
                defaultRes = R.color.dornero_de_primary,
                disabledRes = R.color.gray_medium
            ),
            backgroundColors = ButtonColors(
                overlayRes = android.R.color.transparent,
                defaultRes = R.color.gray,
                disabledRes = android.R.color.transparent
            ),
            strokeColor = null
        )
    }
}
