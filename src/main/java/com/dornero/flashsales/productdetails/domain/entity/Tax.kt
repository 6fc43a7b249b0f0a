/*
 * Holds a tax's label, title and content; @Keep keeps R8 from removing it.
 */
package com.dornero.flashsales.productdetails.domain.entity

import androidx.annotation.Keep

@Keep
data class Tax(
    val label: String,
    val title: String,
    val content: String
)
