/*
 * Pairs a required media URL with an integer type code.
 */
package com.dornero.catalog.domain.model

import androidx.annotation.Keep

@Keep
data class Media(
    val type: Int,
    val url: String,
)
