/*
 * Chainable Bundle setters. Each one puts a single value under a key and returns the same Bundle,
 * so arguments can be built in one expression.
 */
package com.garrinia.core.utils.kotlinx.android.os

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun Bundle.withSerializable(key: String, serializable: Serializable?): Bundle {
	// A null value is stored under the key, replacing any earlier value for it.
	putSerializable(key, serializable)
	return this
}

fun Bundle.withParcelable(key: String, parcelable: Parcelable?): Bundle {
	putParcelable(key, parcelable)
	return this
}

fun Bundle.withString(key: String, s: String?): Bundle {
	putString(key, s)
	return this
}

fun Bundle.withInt(key: String, value: Int): Bundle {
	putInt(key, value)
	return this
}
