/*
 * Pairs two required strings, from and to, as a gradient's two ends.
 */
package com.dornero.catalog.domain.model

import androidx.annotation.Keep

@Keep
data class Gradient(
    val from: String,
    val to: String,
)
