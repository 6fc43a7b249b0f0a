/*
 * Defines four button variants as data classes under one sealed class, each with a font resource,
 * a colour scheme and an underline flag, with defaults that differ by variant. The companion's
 * createButton turns an integer code into a variant built only from defaults, and any code outside
 * 0..3 throws IllegalArgumentException. Three variants share one font and TextButton uses another.
 * Only TextButton also implements ButtonType.TextButton.
 */
package com.dornero.kawaui.atom.button.dornero

import com.dornero.kawaui.R
import com.dornero.kawaui.atom.button.ButtonType
import com.dornero.kawaui.atom.button.ColorScheme

sealed class ButtonVariant : ButtonType {

    companion object {
        // Maps 0..3 to primary, secondary, tertiary and text buttons.
        fun createButton(
            type: Int
        ): ButtonType {
            // Every branch uses all defaults, so createButton(2) gives a TertiaryButton with
            // vpsansnext_medium and a new TertiaryColor(). A code such as -1 or 4 falls to the
            // else branch.
            return when (type) {
                0 -> PrimaryButton()
                1 -> SecondaryButton()
                2 -> TertiaryButton()
                3 -> TextButton()
                else -> throw IllegalArgumentException("Unsupported button type : $type")
            }
        }
    }

    /**
     * As a data class, two instances with equal font, scheme and flag are equal, and copy() can
     * replace one field, for example colorScheme = PrimaryColor.DE.
     */
    data class PrimaryButton(
        override val font: Int = R.font.vpsansnext_medium,
        override val colorScheme: ColorScheme = PrimaryColor(),
        override val isUnderlined: Boolean = false
    ) : ButtonVariant()

    data class SecondaryButton(
        override val font: Int = R.font.vpsansnext_medium,
        override val colorScheme: ColorScheme = SecondaryColor(),
        override val isUnderlined: Boolean = false
    ) : ButtonVariant()

    data class TertiaryButton(
        override val font: Int = R.font.vpsansnext_medium,
        override val colorScheme: ColorScheme = TertiaryColor(),
        override val isUnderlined: Boolean = false
    ) : ButtonVariant()

    /**
     * The only variant that is also a ButtonType.TextButton, so callers can single it out by type
     * check.
     */
    data class TextButton(
        override val font: Int = R.font.hkgrotesk_semibold,
        override val colorScheme: ColorScheme = TextColor(),
        override val isUnderlined: Boolean = false
    ) : ButtonVariant(), ButtonType.TextButton
}
