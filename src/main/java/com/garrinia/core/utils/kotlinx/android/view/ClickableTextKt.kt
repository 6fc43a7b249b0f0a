package com.garrinia.core.utils.kotlinx.android.view

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

private fun clickableSpan(@ColorInt color: Int, action: () -> Unit) = object : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
    }

    override fun onClick(widget: View) = action()
}

/**
 * Makes the first occurrence of the link text in the view's current text clickable, in [color]; the
 * text is left as it is when the link text isn't in it.
 */
fun TextView.addClickableLink(@ColorInt color: Int, link: Pair<String, () -> Unit>) {
    val current = text.toString()
    val start = current.indexOf(link.first)
    if (start == -1) return
    val spannable = SpannableString(text)
    spannable.setSpan(clickableSpan(color, link.second), start, start + link.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}

/**
 * As [addClickableLink], with the colour given as a colour resource id.
 */
fun setClickableText(textView: TextView, themeResId: Int, substring: Pair<String, () -> Unit>) {
    textView.addClickableLink(ContextCompat.getColor(textView.context, themeResId), substring)
}

/**
 * Appends each text after the current one, each one clickable in [color].
 */
fun TextView.appendClickableTexts(@ColorInt color: Int, vararg textAndAction: Pair<String, () -> Unit>) {
    val builder = android.text.SpannableStringBuilder(text)
    textAndAction.forEach { (linkText, action) ->
        val start = builder.length
        builder.append(linkText)
        builder.setSpan(clickableSpan(color, action), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    movementMethod = LinkMovementMethod.getInstance()
    setText(builder, TextView.BufferType.SPANNABLE)
}
