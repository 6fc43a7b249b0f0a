package com.garrinia.ui.widget.formatedview

import android.content.Context
import android.util.AttributeSet
import androidx.core.text.HtmlCompat
import com.dornero.kawaui.atom.textview.KawaUiTextView

/**
 * A kit text view whose texts may hold HTML markup (bold, line breaks, links' text): a text set
 * through [setFormatedText] is shown formatted.
 */
open class FormatedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : KawaUiTextView(context, attrs, defStyleAttr) {

    fun setFormatedText(text: String) {
        this.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
