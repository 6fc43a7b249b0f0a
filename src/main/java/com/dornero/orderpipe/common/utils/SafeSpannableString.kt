package com.dornero.orderpipe.common.utils

import android.text.SpannableString
import timber.log.Timber

/**
 * This class is a wrapper around SpannableString to log and ignore any IndexOutOfBoundsException thrown by the setSpan method
 */
class SafeSpannableString(charSequence: CharSequence) : SpannableString(charSequence) {
    /**
     * A span with out-of-range indexes is logged and dropped, so the text shows without it instead
     * of crashing.
     */
    override fun setSpan(what: Any, start: Int, end: Int, flags: Int) {
        try {
            super.setSpan(what, start, end, flags)
        } catch (ex: IndexOutOfBoundsException) {
            Timber.e(ex, SafeSpannableString::class.java.simpleName)
        }
    }
}
