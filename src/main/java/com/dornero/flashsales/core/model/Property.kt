/*
 * Pairs a non-null title with its non-null content text.
 */
package com.dornero.flashsales.core.model

import androidx.annotation.Keep

@Keep
data class Property(
    val title: String,
    val content: String
)
