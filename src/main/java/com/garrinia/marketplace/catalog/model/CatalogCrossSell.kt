package com.garrinia.marketplace.catalog.model

/** A sale offered beside the catalogue (cross-sell): its id, name, picture and the theme it opens. */
data class CatalogCrossSell(
    val id: Long,
    val name: String?,
    val pictureUrl: String?,
    val themeId: Int?
)
