package com.dornero.kawaui.atom.button

import androidx.annotation.ColorRes

/**
 * The colours of a [KawaUiButton]: text and background for each state, and an optional stroke
 * (null draws none).
 */
interface ColorScheme {
    val textColors: ButtonColors
    val backgroundColors: ButtonColors

    @get:ColorRes
    val strokeColor: Int?
}
