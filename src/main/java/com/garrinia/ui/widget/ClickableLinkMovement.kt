package com.garrinia.ui.widget

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * A [LinkMovementMethod] that only reacts to taps on a link: touches elsewhere in the text fall
 * through to the text view's own listeners, and no selection is drawn on the link.
 */
class ClickableLinkMovement private constructor() : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false
        }
        val layout = widget.layout ?: return false
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        val link = buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull() ?: return false
        if (action == MotionEvent.ACTION_UP) {
            link.onClick(widget)
        }
        return true
    }

    companion object {
        private val shared by lazy { ClickableLinkMovement() }

        @JvmStatic
        fun getInstance(): ClickableLinkMovement = shared
    }
}
