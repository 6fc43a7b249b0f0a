/*
 * Pairs a display text with a URL; @Keep preserves it under code shrinking.
 */
package com.dornero.catalog.domain.model

import androidx.annotation.Keep

@Keep
data class Redirect(
    val text: String,
    val url: String,
)
