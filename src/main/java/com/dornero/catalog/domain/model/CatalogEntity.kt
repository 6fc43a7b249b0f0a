/*
 * Groups a catalog page's products, total, sorting, message and title into one immutable value.
 */
package com.dornero.catalog.domain.model

import androidx.annotation.Keep
import com.dornero.flashsales.core.model.Message

/**
 * Only items, message, pageTitle, requestId, sorting and total lack defaults.
 */
@Keep
data class CatalogEntity(
    val infoLink: String? = "",
    val inserts: Inserts = Inserts(),
    val items: List<CatalogProduct>,
    val mentions: List<String>? = listOf(),
    val message: Message?,
    val pageTitle: String?,
    val requestId: String?,
    val settings: CatalogSettings? = null,
    val sorting: Sorting?,
    val total: Int
)
