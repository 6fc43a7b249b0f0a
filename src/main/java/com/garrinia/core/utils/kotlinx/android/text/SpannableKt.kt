/*
 * Marks every occurrence of a substring in a Spannable with bold, color or clickable spans. Each
 * loop searches again from one past the previous match, so overlapping matches are found too: in
 * "aaa", "aa" matches at 0 and 1. Bold and color spans go through applySpan with inclusive flags,
 * while clickable spans are exclusive at both ends.
 */
package com.garrinia.core.utils.kotlinx.android.text

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorInt

fun Spannable.setBoldSpans(string: String, ignoreCase: Boolean = false): Spannable {
	// ignoreCase is passed to both searches, so "Ok" also matches "OK" when it is true.
	var start = indexOf(string, ignoreCase = ignoreCase)
	while (start != -1) {
		applySpan(StyleSpan(Typeface.BOLD), start, start + string.length)
		start = indexOf(string, start + 1, ignoreCase)
	}
	return this
}

fun Spannable.setColorSpans(@ColorInt color: Int, string: String): Spannable {
	var start = indexOf(string)
	while (start != -1) {
		applySpan(ForegroundColorSpan(color), start, start + string.length)
		start = indexOf(string, start + 1)
	}
	return this
}

fun Spannable.applySpan(span: Any, start: Int, end: Int): Spannable {
	return apply {
		// Inclusive at both ends, so text typed right at a span's start or end takes on its style.
		setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
	}
}

fun Spannable.setClickableSpans(
		string: String,
		isUnderlined: Boolean,
		isBold: Boolean,
		@ColorInt color: Int,
		onClick: () -> Unit) {
	// A local factory that captures the style flags and the callback. updateDrawState applies them
	// to the paint each time the span is drawn.
	fun newSpan() = object : ClickableSpan() {
		override fun updateDrawState(ds: TextPaint) {
			ds.isUnderlineText = isUnderlined
			ds.isFakeBoldText = isBold
			// -1 means keep the paint's existing link color. Because -1 is also opaque white as a
			// ColorInt, white cannot be set through this parameter.
			if (color != -1) {
				ds.color = color
			}
		}

		override fun onClick(view: View) {
			onClick.invoke()
		}
	}
	var start = indexOf(string)
	while (start != -1) {
		// Each match gets its own span: setting one span object again only moves it.
		setSpan(newSpan(), start, start + string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		start = indexOf(string, start + 1)
	}
}
