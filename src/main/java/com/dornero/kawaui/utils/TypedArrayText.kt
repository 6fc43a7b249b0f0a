/*
 * Reads text for a styled attribute: a string resource goes through the translator, and literal
 * text is passed on.
 */
package com.dornero.kawaui.utils

import android.content.Context
import android.content.res.TypedArray
import com.dornero.kawaui.translation.Translations

internal fun TypedArray.getTextOrTranslated(context: Context, index: Int): CharSequence? {
    val resourceId = getResourceId(index, 0)
    // A resource id of 0 means the attribute holds a literal value rather than a reference.
    return if (resourceId == 0) getText(index).resolveText() else Translations.translator.translate(context, resourceId)
}
