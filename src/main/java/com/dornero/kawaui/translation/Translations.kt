package com.dornero.kawaui.translation

import android.content.Context
import androidx.annotation.StringRes

/**
 * Manager for translations, this allows to use strings resource for our view component.
 * Usually you don't need to update [Translations.translator]
 *
 * @see Translator
 */
object Translations {
    /**
     * translator is a property which will be used by the library to translate any resource
     * you send to it. You can implement your own strategy here.
     * See [Translator] for more information.
     */
    @set:JvmStatic
    var translator: Translator = object : Translator {
        // By default this resolves the resource with the context's own locale and resources.
        override fun translate(context: Context, @StringRes stringRes: Int): CharSequence =
            context.getString(stringRes)
    }
}
