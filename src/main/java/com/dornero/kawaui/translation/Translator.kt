package com.dornero.kawaui.translation

import android.content.Context
import androidx.annotation.StringRes

/**
 * Strategy used by the KawaUI components to turn a string resource into the text they show.
 * The default one, in [Translations.translator], reads the resource from the context; the app
 * installs its own to go through its translations.
 */
interface Translator {
    fun translate(context: Context, @StringRes stringRes: Int): CharSequence
}
