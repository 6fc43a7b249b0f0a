/*
 * Holds a promotion's title, content and link, each of which may be null.
 */
package com.dornero.flashsales.core.model

import androidx.annotation.Keep

@Keep
data class Promotion(
    val title: String?,
    val content: String?,
    val link: PromotionLink?,
)
