/*
 * Turns a possibly null HTML string into styled text, using the flag-taking Html.fromHtml where
 * the API level allows it, the older one otherwise.
 */
package com.garrinia.core.utils

import android.text.Html
import android.text.Spanned

/**
 * HTML text to a styled [Spanned].
 */
object HtmlUtils {

    @JvmStatic
    fun fromHtml(html: String?): Spanned {
        val text = html.orEmpty()
        return if (DeviceCapabilities.supportsHtmlFlags()) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        }
    }
}
