package com.dornero.kawaui.atom.textview

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.dornero.kawaui.R
import com.dornero.kawaui.translation.Translations
import com.dornero.kawaui.utils.getTextOrTranslated

/**
 * The kit's text view: a [TextViewType] appearance (attribute `textViewType`) and a text that goes
 * through [Translations.translator] (attribute `translatableText`, or [setTranslatableRes]).
 */
open class KawaUiTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The string resource last shown through [setTranslatableRes], 0 when the text was set directly.
     */
    @StringRes
    var translatableRes: Int = 0
        private set

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.KawaUiTextView, defStyleAttr, 0)
            if (typedArray.hasValue(R.styleable.KawaUiTextView_textViewType)) {
                setViewType(TextViewType.fromValue(typedArray.getInt(R.styleable.KawaUiTextView_textViewType, 0)))
            }
            if (typedArray.hasValue(R.styleable.KawaUiTextView_translatableText)) {
                text = typedArray.getTextOrTranslated(context, R.styleable.KawaUiTextView_translatableText)
            }
            typedArray.recycle()
        }
    }

    fun setViewType(viewType: TextViewType) {
        TextViewCompat.setTextAppearance(this, viewType.style)
    }

    /**
     * Shows the translation of [stringRes]; 0 keeps the current text.
     */
    fun setTranslatableRes(@StringRes stringRes: Int) {
        if (stringRes != 0) {
            translatableRes = stringRes
            text = Translations.translator.translate(context, stringRes)
        }
    }
}
