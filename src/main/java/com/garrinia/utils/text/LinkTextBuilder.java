package com.garrinia.utils.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * A text whose parts are given spans (links, colours, styles) before it is set on a view.
 */
public class LinkTextBuilder extends SpannableStringBuilder {

    public LinkTextBuilder(CharSequence text) {
        super(text == null ? "" : text);
    }

    /**
     * Sets the span on the first occurrence of the part; false when the text doesn't hold it.
     */
    public boolean setSpanOn(Object span, String part) {
        if (part == null || part.isEmpty()) {
            return false;
        }
        int start = toString().indexOf(part);
        if (start < 0) {
            return false;
        }
        setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }
}
