/*
 * A reusable transform that uppercases a string's first character.
 */
package com.garrinia.core.utils.kotlinx.lang

object CapitalizeFirstLetter : (String) -> CharSequence {
    override fun invoke(item: String) : CharSequence {
        return item.capitalize()
    }
}
