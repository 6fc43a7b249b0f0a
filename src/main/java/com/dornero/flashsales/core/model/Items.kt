package com.dornero.flashsales.core.model

import androidx.annotation.Keep

/**
 * Items data model
 */
@Keep
data class Items(
    val itemId: String,
    val selected: Boolean?,
    val title: String?,
    val label: String?,
    val media: Media?,
    val color: String?,
    val hasStock: Boolean?
) {
}
