package com.dornero.kawaui.atom.button

import androidx.annotation.FontRes

/**
 * The style of a [KawaUiButton]: its font, its colours and whether its text is underlined.
 */
interface ButtonType {
    @get:FontRes
    val font: Int
    val colorScheme: ColorScheme
    val isUnderlined: Boolean

    /**
     * Marks the text-only style, drawn without the button's minimum height and insets.
     */
    interface TextButton : ButtonType
}
