package com.garrinia.utils

import android.content.Context
import android.text.Html
import androidx.annotation.StringRes

/**
 * Resolves a string resource through [ResourceProvider] (translations first, then the app's
 * resources) and renders the HTML markup the translations may hold.
 */
object HtmlTextFormatter {

    /** The translated text with its markup rendered, as plain text. */
    @JvmStatic
    fun format(@StringRes res: Int, context: Context): String = fromHtml(ResourceProvider.getString(res, context)).toString()

    /** [text] when the server sent one, else the translation of [res]; markup rendered. */
    @JvmStatic
    fun format(context: Context, text: String?, @StringRes res: Int): CharSequence =
        fromHtml(if (text.isNullOrEmpty()) ResourceProvider.getString(res, context) else text)

    /** The translated text with its markup rendered as spans. */
    @JvmStatic
    fun getText(@StringRes res: Int, context: Context): CharSequence = fromHtml(ResourceProvider.getString(res, context))

    @JvmStatic
    fun getString(@StringRes res: Int, context: Context): String = format(res, context)

    @JvmStatic
    fun translate(@StringRes res: Int, context: Context): String = format(res, context)

    @JvmStatic
    fun resolve(@StringRes res: Int, context: Context): String = format(res, context)

    private fun fromHtml(text: String): CharSequence =
        Html.fromHtml(text.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY).trimEnd()
}
