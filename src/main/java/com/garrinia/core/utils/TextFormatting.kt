package com.garrinia.core.utils

import android.text.Spanned
import com.garrinia.core.utils.kotlinx.lang.format2

/**
 * Formats this template with the values; the template stays as it is when they don't fit.
 */
fun String.formatWith(vararg values: Any): String = format2(this, *values)

/**
 * Content sent as HTML, styled for a text view.
 */
fun formatContent(content: String?): Spanned = HtmlUtils.fromHtml(content)
