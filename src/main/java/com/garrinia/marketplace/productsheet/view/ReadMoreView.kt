package com.garrinia.marketplace.productsheet.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text shown on a few lines that a tap expands in full and a second tap collapses again,
 * telling [OnCollapseListener] so the page can scroll back to it.
 */
open class ReadMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun interface OnCollapseListener {
        fun onCollapse(view: ReadMoreView)
    }

    private var onCollapseListener: OnCollapseListener? = null

    var isExpanded = false
        set(value) {
            field = value
            maxLines = if (value) Int.MAX_VALUE else COLLAPSED_LINES
            if (!value) onCollapseListener?.onCollapse(this)
        }

    init {
        maxLines = COLLAPSED_LINES
        setOnClickListener { isExpanded = !isExpanded }
    }

    fun setOnCollapseListener(listener: OnCollapseListener?) {
        onCollapseListener = listener
    }

    private companion object {
        const val COLLAPSED_LINES = 4
    }
}
