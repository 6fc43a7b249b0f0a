package com.dornero.kawaui.atom.textarea

/**
 * Told of each change of a text area's text: the text, its length and whether it is valid.
 */
interface TextAreaListener {

    fun onTextChanged(text: CharSequence?, charCount: Int, isValid: Boolean)
}
