package com.garrinia.utils.tagformatter

/**
 * Turns a text with tags into styled text.
 */
interface TagFormatter {
    fun format(text: String): CharSequence
}
