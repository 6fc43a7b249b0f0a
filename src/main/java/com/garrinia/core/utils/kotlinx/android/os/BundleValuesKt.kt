/*
 * Chainable Bundle puts: each stores one value under its key and returns the same bundle, so
 * several puts fit into one expression.
 */
package com.garrinia.core.utils.kotlinx.android.os

import android.os.Bundle
import android.os.Parcelable

fun Bundle.withLong(key: String, value: Long): Bundle {
    putLong(key, value)
    return this
}

fun Bundle.putParcelableValue(key: String, value: Parcelable?): Bundle {
    putParcelable(key, value)
    return this
}

fun Bundle.putIntValue(key: String, value: Int): Bundle {
    putInt(key, value)
    return this
}
