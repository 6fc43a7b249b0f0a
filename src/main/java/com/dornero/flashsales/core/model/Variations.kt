/*
 * Non-parcelable holder of a nullable title, numeric type and item list.
 */
package com.dornero.flashsales.core.model

import androidx.annotation.Keep

@Keep
data class Variations(
    val title: String?,
    val type: Int?,
    val items: List<Items>?,
)
