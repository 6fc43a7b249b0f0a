/*
 * Groups a catalog's meta, sorts, filters, add-ons and legal info; each part is nullable, and Sort
 * is aliased Sort2.
 */
package com.garrinia.marketplace.catalog.repository

import com.garrinia.marketplace.catalog.filters.model.CatalogFilter
import com.garrinia.marketplace.catalog.repository.Sort as Sort2

data class CatalogResponse(
        val meta: CatalogMeta?,
        val sorts: List<Sort2>?,
        val filters: List<CatalogFilter>?,
        val addons: Addons?,
        val legal: LegalInfo?
)
