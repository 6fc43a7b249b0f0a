package com.garrinia.marketplace.catalog.repository

/** A catalogue's title, its number of products and the theme its cross-sell comes from. */
data class CatalogMeta(
    val title: String?,
    val totalCount: Int,
    val themeId: Int?
)
