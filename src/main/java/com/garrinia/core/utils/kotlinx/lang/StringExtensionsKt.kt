package com.garrinia.core.utils.kotlinx.lang

import android.text.Html
import android.text.Spanned
import android.util.Patterns
import com.garrinia.core.utils.Base64Utils
import com.garrinia.core.utils.DeviceCapabilities

@Suppress("NOTHING_TO_INLINE")
inline fun String.appendIfMissing2(suffix: String) = Base64Utils.appendIfMissing(this, suffix)

/**
 * Returns a [String] with this string's first letter uppercase.
 */
fun String.capitalize(): String {
    // Empty strings are returned unchanged. Only the first character changes, so "aBC" becomes
    // "ABC".
    return if (this.isNotEmpty()) "${get(index = 0).uppercase()}${substring(startIndex = 1)}" else this
}

/**
 * Returns a [CharSequence] with every segment in this CharSequence with its first letter uppercase.
 */
@ExperimentalStdlibApi
fun CharSequence.capitalizeSegments(
        delimiter: String = String.spaceString()
): CharSequence {
    // split keeps empty segments, so repeated delimiters survive: "a  b" becomes "A  B".
    return split(delimiter).joinToString(separator = delimiter, transform = CapitalizeFirstLetter)
}

fun String.toTitleCase(): String {
    // Lowercasing first gives "hELLO wORLD" as "Hello World".
    return this.lowercase().split(" ").joinToString(" ", transform = CapitalizeFirstLetterOfWords)
}

/**
 * Formats the string, falling back to the unformatted string when formatting fails.
 */
fun format2(stringToFormat: String, vararg valuesToInsert: Any) : String {
    // Any exception, such as a mismatched format argument, returns the template unchanged.
    return try {
        String.format(stringToFormat, *valuesToInsert)
    } catch (exc: Exception) {
        stringToFormat
    }
}

fun String.Companion.emptyString() : String {
    return ""
}

fun String.Companion.spaceString() : String {
    return " "
}

fun String.fromHtmlCompat(): Spanned {
    return if (DeviceCapabilities.supportsHtmlFlags()) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}

fun String.isWebUrl(): Boolean {
    return Patterns.WEB_URL.matcher(this).matches()
}

/**
 * Replace template arguments with given values.
 * Template argument has format: ${key}
 */
internal fun String.replaceTemplateArgs(args: List<Pair<String, Any>>): String {
    // Every occurrence of ${key} is replaced in order. For example, "${count} items" with
    // ("count", 3) becomes "3 items".
    return args.fold(this) { message, arg ->
        message.replace("\${${arg.first}}", arg.second.toString())
    }
}
