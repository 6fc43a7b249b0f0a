package com.dornero.kawaui.translation

import android.content.Context
import androidx.annotation.StringRes

/**
 * Turns a string resource into the text the kit's views show. The app sets its own through
 * [Translations.translator].
 */
interface Translator {

    fun translate(context: Context, @StringRes stringRes: Int): CharSequence
}
