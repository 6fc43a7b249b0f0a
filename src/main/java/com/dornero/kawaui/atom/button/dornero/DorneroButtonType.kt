/*
 * Defines the closed set of Dornero button styles as data classes whose constructor defaults give
 * each style its font and color scheme, with no underline. The companion factory turns an integer
 * code into one of these styles with all defaults, so overrides need direct construction.
 */
package com.dornero.kawaui.atom.button.dornero

import androidx.annotation.FontRes
import com.dornero.kawaui.R
import com.dornero.kawaui.atom.button.ButtonType
import com.dornero.kawaui.atom.button.ColorScheme

/**
 * Sealed, so the set of Dornero styles is closed. Each style only sets default values, and a caller
 * may override its font, colors or underline.
 */
internal sealed class DorneroButtonType : ButtonType {

    data class PrimaryButton(
        @FontRes
        override val font: Int = R.font.vpsansnext_medium,
        override val colorScheme: ColorScheme = PrimaryColor(),
        override val isUnderlined: Boolean = false
    ) : DorneroButtonType()

    data class SecondaryButton(
        @FontRes
        override val font: Int = R.font.vpsansnext_medium,
        override val colorScheme: ColorScheme = SecondaryColor(),
        override val isUnderlined: Boolean = false
    ) : DorneroButtonType()

    data class TertiaryButton(
        @FontRes
        override val font: Int = R.font.vpsansnext_medium,
        override val colorScheme: ColorScheme = TertiaryColor(),
        override val isUnderlined: Boolean = false
    ) : DorneroButtonType()

    /**
     * Unlike the other three styles, this one uses a different default font and also implements
     * ButtonType.TextButton.
     */
    data class TextButton(
        @FontRes
        override val font: Int = R.font.hkgrotesk_semibold,
        override val colorScheme: ColorScheme = TextColor(),
        override val isUnderlined: Boolean = false
    ) : DorneroButtonType(), ButtonType.TextButton

    companion object ButtonTypeFactory {

        /**
         * For example, create(2) returns TertiaryButton(), and any code outside 0..3, such as -1
         * or 4, throws IllegalArgumentException.
         */
        fun create(type: Int): ButtonType =
            when (type) {
                0 -> PrimaryButton()
                1 -> SecondaryButton()
                2 -> TertiaryButton()
                3 -> TextButton()
                else -> throw IllegalArgumentException("Unsupported button type : $type")
            }
    }
}
