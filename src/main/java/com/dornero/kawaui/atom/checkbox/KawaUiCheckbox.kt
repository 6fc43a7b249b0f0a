/*
 * A MaterialCheckBox whose label can come from the XML attribute translatableText, read through
 * getTextOrTranslated, or at runtime from a string resource through the kit's translator. Without
 * XML attributes the label is left as Material sets it.
 */
package com.dornero.kawaui.atom.checkbox

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.dornero.kawaui.R
import com.dornero.kawaui.translation.Translations
import com.dornero.kawaui.utils.getTextOrTranslated
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * The kit's checkbox; its label (attribute `translatableText`) goes through the kit's translator.
 */
class KawaUiCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.checkboxStyle
) : MaterialCheckBox(context, attrs, defStyleAttr) {

    init {
        attrs?.let {
            // Read with the same defStyleAttr as the constructor. The array is recycled once the
            // label has been read.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.KawaUiCheckbox, defStyleAttr, 0)
            if (typedArray.hasValue(R.styleable.KawaUiCheckbox_translatableText)) {
                text = typedArray.getTextOrTranslated(context, R.styleable.KawaUiCheckbox_translatableText)
            }
            typedArray.recycle()
        }
    }

    /**
     * Shows the translation of [stringRes] as the label; 0 keeps the current label.
     */
    fun setTranslatableRes(@StringRes stringRes: Int) {
        // A 0 resource id leaves the current label unchanged.
        if (stringRes != 0) {
            text = Translations.translator.translate(context, stringRes)
        }
    }
}
