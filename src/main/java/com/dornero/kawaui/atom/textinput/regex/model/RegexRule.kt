package com.dornero.kawaui.atom.textinput.regex.model

/**
 * A rule the text of a [com.dornero.kawaui.atom.textinput.KawaUiTextInput] must follow: the
 * [regex] it must contain a match of, and the [description] shown to the user.
 */
data class RegexRule(
    val regex: String,
    val description: String
) {
    private val pattern by lazy { Regex(regex) }

    fun matches(text: CharSequence): Boolean = pattern.containsMatchIn(text)
}
