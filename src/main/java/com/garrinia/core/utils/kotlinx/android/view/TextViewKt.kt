/*
 * Extension helpers for TextView that build spannable text with tappable link ranges, set compound
 * drawables, and resolve fonts and colors from resources. The three link functions follow one
 * path: copy the current or given text into a spannable, attach a ClickableSpan per label that
 * runs its callback, optionally set the link color, install LinkMovementMethod so taps reach the
 * spans, then replace the text.
 */
package com.garrinia.core.utils.kotlinx.android.view

import android.graphics.drawable.Drawable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.garrinia.core.utils.kotlinx.android.text.setBoldSpans
import com.garrinia.core.utils.kotlinx.android.text.setColorSpans

fun TextView.appendClickableLinks(
    linkColorRes: Int,
    vararg textAndAction: Pair<String, () -> Unit>
) {
    // The +1 skips the space put before each label, so a span covers only the label; e.g. "Read"
    // (length 4) plus " terms" gives "Read terms" with a span over 5..10.
    var accumulatedTextLength = text.toString().length + 1
    // Only the plain string is copied, so spans already on the view's text are dropped.
    val spannable = SpannableStringBuilder(text.toString())

    textAndAction.forEach {
        spannable.append(" ${it.first}")
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                it.second.invoke()
            }
        }, accumulatedTextLength, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The next label starts after the current end and its own leading space: 10 + 1 = 11 in
        // the example above.
        accumulatedTextLength = spannable.length + 1
    }

    // Zero means no color resource, so the view keeps its existing link color.
    if (linkColorRes != 0) {
        setLinkTextColor(ContextCompat.getColor(context, linkColorRes))
    }
    // Without LinkMovementMethod the ClickableSpans would never receive taps.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}

fun TextView.highlightClickableLinks(
    linkColorRes: Int,
    vararg links: Pair<String, () -> Unit>
) {
    val allText = text.toString()
    val spannable = SpannableStringBuilder(allText)
    links.forEach {
        // Only the first occurrence of each label is linked, and labels missing from the text are
        // skipped.
        val firstIndexOfLink = allText.indexOf(it.first)
        if (firstIndexOfLink != -1) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    it.second.invoke()
                }
            }, firstIndexOfLink, firstIndexOfLink + it.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    if (linkColorRes != 0) {
        setLinkTextColor(ContextCompat.getColor(context, linkColorRes))
    }

    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}

fun TextView.setClickableLink(
    completeText: String,
    link: Pair<String, View.OnClickListener>,
    colorRes: Int,
    boldLink: Boolean = false
) {

    val spannableString = SpannableString(completeText)

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(clickedView: View) {
            // The cast holds because the span lives in a TextView whose text was set with
            // BufferType.SPANNABLE.
            val text = (clickedView as TextView).text
            // Collapsing the selection to 0 clears the highlight on the tapped link, and
            // invalidate redraws the view without it.
            Selection.setSelection((text as Spannable), 0)
            clickedView.invalidate()
            link.second.onClick(clickedView)
        }
    }

    // The link text must occur in completeText; otherwise indexOf returns -1 and setSpan gets an
    // invalid range.
    val start: Int = completeText.indexOf(link.first)
    spannableString.setSpan(
        clickableSpan, start, start + link.first.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    if (boldLink) spannableString.setBoldSpans(link.first)
    // Unlike the other link helpers, colorRes is resolved here with no zero check.
    spannableString.setColorSpans(ContextCompat.getColor(context, colorRes), link.first)
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}

@Suppress("SpellCheckingInspection")
fun TextView.setEndDrawable(@DrawableRes drawableRes: Int) {
    // Relative placement puts the drawable at the end for the layout direction and clears the
    // other three sides.
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        /*start*/null,
        /*top*/null,
        /*end*/AppCompatResources.getDrawable(context, drawableRes),
        /*bottom*/null
    )
}

fun TextView.setTypefaceFromResource(@FontRes fontResId: Int) {
    typeface = ResourcesCompat.getFont(context, fontResId)
}

fun TextView.setTextWithStartDrawable(message: String, drawable: Drawable?) {
    // setCompoundDrawables uses the left slot and the drawable's current bounds, so bounds must be
    // set beforehand.
    setCompoundDrawables(drawable, null, null, null)
    text = message
}

fun TextView.setTextColorFromResource(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}
