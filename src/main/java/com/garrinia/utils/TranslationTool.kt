package com.garrinia.utils

import android.content.Context
import androidx.annotation.StringRes

/**
 * Static lookups of the translations: by string resource, or by a server message turned into a
 * title or message key with a string resource to fall back on.
 */
object TranslationTool {

    @JvmStatic
    fun getTranslation(@StringRes res: Int, context: Context): String = ResourceProvider.getString(res, context)

    /** The text of [key]; the text of [defaultRes] when there is none. */
    @JvmStatic
    fun getTranslation(context: Context, key: String, @StringRes defaultRes: Int): String {
        val text = ResourceProvider.getText(context, key)
        return if (text == key) ResourceProvider.getString(defaultRes, context) else text
    }

    @JvmStatic
    fun getString(@StringRes res: Int, context: Context): String = ResourceProvider.getString(res, context)

    @JvmStatic
    fun getText(@StringRes res: Int, context: Context): CharSequence = HtmlTextFormatter.getText(res, context)

    @JvmStatic
    fun getTitleKey(message: String?): String = ResourceProvider.getTitleKey(message)

    @JvmStatic
    fun getMessageKey(message: String?): String = ResourceProvider.getMessageKey(message)
}
