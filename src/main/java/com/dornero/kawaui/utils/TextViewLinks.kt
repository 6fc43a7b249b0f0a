package com.dornero.kawaui.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dornero.kawaui.atom.textview.KawaUiTextView

/**
 * Appends new text at the end of the current ones, and updates TextView to set a click action
 *
 * @param colorRes   A colorRes to set for links. Passing `0` will keep default link color.
 * @param textAndAction A varargs of pair <String, Function0<Unit>>, each pair should contain text matching and action for that text
 */
@Suppress("Unused")
fun KawaUiTextView.appendClickableLinks(
    @ColorRes colorRes: Int,
    vararg textAndAction: Pair<String, () -> Unit>,
) {
    // Each link is preceded by a space. For "Hi" (length 2), the first link starts at index 3.
    var lastEnd = text.toString().length + 1
    val ss = SpannableStringBuilder(text.toString())
    textAndAction.forEach {
        ss.append(" " + it.first)
        // Each span captures its own pair, so every link runs its own action.
        val cs: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                it.second.invoke()
            }
        }
        // Exclusive on both sides, so text typed at either edge is not part of the link.
        ss.setSpan(cs, lastEnd, ss.lastIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // next link starts after the space appended before it
        lastEnd = ss.length + 1
    }
    // A colorRes of 0 keeps the TextView's current link colour.
    if (colorRes != 0) {
        val color = ContextCompat.getColor(context, colorRes)
        setLinkTextColor(color)
    }
    // Without LinkMovementMethod, the ClickableSpans would not receive clicks.
    movementMethod = LinkMovementMethod.getInstance()

    setText(ss, TextView.BufferType.SPANNABLE)
}
