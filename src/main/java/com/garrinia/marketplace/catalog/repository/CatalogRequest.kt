package com.garrinia.marketplace.catalog.repository

import com.garrinia.marketplace.catalog.filters.selection.FilterValue

/** Which catalogue to read: a merchant's or a theme's (its [id]), on a site, narrowed by filters and a sort. */
data class CatalogRequest(
    val id: Int,
    val type: Type,
    val siteId: Int,
    val filters: Array<FilterValue> = emptyArray(),
    val sortBy: String? = null
)

/** The kind of catalogue a [CatalogRequest] reads. */
enum class Type { MERCHANT, THEME }
