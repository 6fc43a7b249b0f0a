package com.dornero.kawaui.utils

/**
 * Literal text read from a layout attribute: an empty text counts as no text.
 */
internal fun CharSequence?.resolveText(): CharSequence? = this?.takeIf { it.isNotEmpty() }
