package com.garrinia.ui.common.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text shown folded to [COLLAPSED_LINES] lines; a tap unfolds it, a second tap folds it again.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var expanded = false

    init {
        setOnClickListener {
            expanded = !expanded
            applyExpansion()
        }
    }

    /**
     * Shows [text] folded, whatever state the previous text was in.
     */
    fun setExpandableText(text: CharSequence) {
        expanded = false
        setText(text, BufferType.SPANNABLE)
        applyExpansion()
    }

    private fun applyExpansion() {
        maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        ellipsize = if (expanded) null else android.text.TextUtils.TruncateAt.END
    }

    private companion object {
        const val COLLAPSED_LINES = 3
    }
}
