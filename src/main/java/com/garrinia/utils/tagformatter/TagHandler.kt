package com.garrinia.utils.tagformatter

/**
 * Gives the span that the text inside a tag gets.
 */
interface TagHandler {
    /**
     * The span for the text between <[tag]> and </[tag]>, or null to leave it plain.
     */
    fun spanFor(tag: String): Any?
}
