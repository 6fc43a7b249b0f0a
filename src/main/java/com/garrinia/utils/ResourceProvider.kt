package com.garrinia.utils

import android.content.Context
import androidx.annotation.StringRes
import java.util.Locale

/**
 * Resolves the UI texts. A text is known by its translation key, which is the name of its string
 * resource (`mobile_global_controls_button_ok`); server messages and paths
 * (`mobile.prelogin/email`) are turned into such keys by [toKey]. The texts are those of the app's
 * string resources, so a key without a resource resolves to itself.
 *
 * Used both as an injected instance bound to a context and through its static helpers.
 */
class ResourceProvider(private val context: Context) {

    fun getString(@StringRes res: Int): String = getString(res, context)

    fun getTranslation(@StringRes res: Int): String = getString(res, context)

    fun getText(@StringRes res: Int): CharSequence = HtmlTextFormatter.getText(res, context)

    fun getFormattedString(@StringRes res: Int, vararg args: Any?): String = Companion.getFormattedString(res, context, *args)

    /** The text of a key; the key itself when no text has that name. */
    fun resolve(key: String): String = resolve(context, key)

    companion object {

        /** Same object as [com.garrinia.utils.HtmlTextFormatter], reached through this class. */
        @JvmField
        val HtmlTextFormatter = com.garrinia.utils.HtmlTextFormatter

        @JvmField
        val htmlTextFormatter = com.garrinia.utils.HtmlTextFormatter

        /** The resolver itself, for the callers that keep it in a local. */
        @JvmStatic
        val stringResolver: Companion
            get() = this

        @JvmStatic
        fun getString(@StringRes res: Int, context: Context): String = context.getString(res)

        /**
         * The key form of a server text: trimmed, without the locale-independent separators.
         * "cart" stays "cart".
         */
        @JvmStatic
        fun getString(key: String): String = toKey(key)

        @JvmStatic
        fun getFormattedString(@StringRes res: Int, context: Context, vararg args: Any?): String =
            formatWith(getString(res, context), args)

        @JvmStatic
        fun formatString(@StringRes res: Int, context: Context, vararg args: Any?): String =
            getFormattedString(res, context, *args)

        @JvmStatic
        fun resolve(@StringRes res: Int, context: Context): String = getString(res, context)

        /** The text of a key; the key itself when no text has that name. */
        @JvmStatic
        fun resolve(context: Context, key: String): String = getText(context, key)

        @JvmStatic
        fun resolveFormat(@StringRes res: Int, context: Context, vararg args: Any?): String =
            getFormattedString(res, context, *args)

        @JvmStatic
        fun resolveByName(context: Context, name: String): String = getText(context, name)

        /** The text of a key or path; the argument itself when no text has that name. */
        @JvmStatic
        fun getText(context: Context, path: String): String {
            val id = context.resources.getIdentifier(toKey(path), "string", context.packageName)
            return if (id == 0) path else context.getString(id)
        }

        @JvmStatic
        fun getTranslation(context: Context, key: String): String = getText(context, key)

        @JvmStatic
        fun getMessage(context: Context, key: String): String = getText(context, key)

        /** The key a server message stands for. */
        @JvmStatic
        fun parseMessage(message: String?): String = toKey(message.orEmpty())

        @JvmStatic
        fun getTitlePath(message: String?): String = toKey(message.orEmpty()) + "_title"

        @JvmStatic
        fun getMessagePath(message: String?): String = toKey(message.orEmpty()) + "_text"

        @JvmStatic
        fun getDefaultMessagePath(message: String?): String = toKey(message.orEmpty()) + "_default_text"

        @JvmStatic
        fun getTitleKey(message: String?): String = getTitlePath(message)

        @JvmStatic
        fun getTextKey(message: String?): String = getMessagePath(message)

        @JvmStatic
        fun getMessageKey(message: String?): String = getMessagePath(message)

        /** "mobile.prelogin/email-address" gives "mobile_prelogin_email_address". */
        @JvmStatic
        fun toKey(path: String): String =
            path.trim().replace(Regex("[./\\-\\s]+"), "_").lowercase(Locale.ROOT)

        private fun formatWith(text: String, args: Array<out Any?>): String =
            if (args.isEmpty()) text else String.format(text, *args)
    }
}
