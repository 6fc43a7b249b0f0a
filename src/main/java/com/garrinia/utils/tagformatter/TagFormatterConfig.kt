package com.garrinia.utils.tagformatter

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Formats "<tag>text</tag>" parts of a text: the tags are dropped and the text between gets the
 * handler's span. "Only <b>3 days</b> left" gives "Only 3 days left" with "3 days" spanned.
 */
class TagFormatterConfig(private val handler: TagHandler) : TagFormatter {

    override fun format(text: String): CharSequence {
        val builder = SpannableStringBuilder()
        var index = 0
        for (match in TAGGED_PART.findAll(text)) {
            builder.append(text, index, match.range.first)
            val tag = match.groupValues[1]
            val start = builder.length
            builder.append(match.groupValues[2])
            handler.spanFor(tag)?.let { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            index = match.range.last + 1
        }
        builder.append(text, index, text.length)
        return builder
    }

    private companion object {
        // <tag>content</tag>, tag names alike at both ends; tags don't nest.
        val TAGGED_PART = Regex("<([A-Za-z][A-Za-z0-9_-]*)>(.*?)</\\1>", RegexOption.DOT_MATCHES_ALL)
    }
}
