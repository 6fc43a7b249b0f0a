/*
 * Resolves a string resource id into formatted text through ResourceProvider's HtmlTextFormatter.
 */
package com.garrinia.app

import android.content.Context
import com.dornero.kawaui.translation.Translator
import com.garrinia.utils.ResourceProvider

class AppTranslator : Translator {
    override fun translate(context: Context, resId: Int): CharSequence {
        return ResourceProvider.HtmlTextFormatter.getText(resId, context)
    }
}
