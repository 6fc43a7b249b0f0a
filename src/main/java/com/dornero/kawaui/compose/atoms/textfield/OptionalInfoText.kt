/*
 * Models optional info text as three states, where only Visible carries a string.
 */
package com.dornero.kawaui.compose.atoms.textfield

sealed interface OptionalInfoText {
    data object Gone : OptionalInfoText

    data object Invisible : OptionalInfoText

    @JvmInline
    value class Visible(val value: String) : OptionalInfoText
}
