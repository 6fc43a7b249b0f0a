/*
 * Pairs a link URL with its display title; both may be null.
 */
package com.dornero.flashsales.core.model

import androidx.annotation.Keep

@Keep
data class PromotionLink(
    val url: String?,
    val title: String?,
)
