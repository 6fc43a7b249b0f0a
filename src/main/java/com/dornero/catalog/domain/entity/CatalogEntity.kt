package com.dornero.catalog.domain.entity

import com.dornero.catalog.domain.model.CatalogProduct
import com.dornero.catalog.domain.model.Inserts
import com.dornero.flashsales.core.entity.Filter
import com.dornero.flashsales.core.entity.Sort

/**
 * One page of a sale's catalogue, with the catalogue's filters and sorts.
 */
data class CatalogEntity(
    val requestId: String,
    val items: List<CatalogProduct>,
    val total: Int,
    val inserts: Inserts = Inserts(),
    val filters: List<Filter>?,
    val sort: List<Sort>?
)
