package com.garrinia.core.utils.kotlinx.lang

import androidx.core.text.HtmlCompat

private val WHITESPACE_RUN = Regex("\\s+")

/**
 * Replaces each ${key} of the template with its value: "${units} items" with ("units" to 3) gives
 * "3 items".
 */
@JvmName("replacePlaceholdersIn")
fun replacePlaceholders(template: String, placeholders: Map<String, Any?>): String =
    placeholders.entries.fold(template) { text, (key, value) -> text.replace("\${$key}", value.toString()) }

fun String.replacePlaceholders(placeholders: Map<String, Any?>): String = replacePlaceholders(this, placeholders)

/**
 * Runs of white space become one space, and the ends are trimmed: " 1  rue A\n" gives "1 rue A".
 */
fun String.normalize(): String = replace(WHITESPACE_RUN, " ").trim()

fun String.normalizeText(): String = normalize()

fun Any?.toStringOrEmpty(): String = this?.toString().orEmpty()

/**
 * Text sent as HTML, as plain text to show (entities decoded, tags dropped).
 */
fun String?.toDisplayText(): String =
    HtmlCompat.fromHtml(orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

fun ensureSuffix(text: String, suffix: String): String = if (text.endsWith(suffix)) text else text + suffix
