/*
 * Holds one named float measurement with string tags, and @Keep protects it from shrinking.
 */
package com.garrinia.logger

import androidx.annotation.Keep

@Keep
data class Metric(
    val name: String,
    val value: Float,
    val tags: Map<String, String>
)
