/*
 * Pairs a catalog product with an ad identifier and list position.
 */
package com.dornero.catalog.data.catalogdiscovery

import androidx.annotation.Keep

@Keep
data class AdListItem(
    val adId: String,
    val position: Int,
    val item: CatalogProductItem
)
