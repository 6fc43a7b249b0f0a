/*
 * Capitalizes one string's first letter; toTitleCase applies it per word.
 */
package com.garrinia.core.utils.kotlinx.lang

object CapitalizeFirstLetterOfWords : (String) -> CharSequence {
    override fun invoke(item: String) : CharSequence {
        return item.capitalize()
    }
}
