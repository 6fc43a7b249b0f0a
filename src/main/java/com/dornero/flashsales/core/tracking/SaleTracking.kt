package com.dornero.flashsales.core.tracking

import com.dornero.router.features.flashsales.CatalogSale
import com.dornero.router.features.flashsales.ParameterSource
import com.dornero.router.features.flashsales.TrackingSource

class SaleInfoMapper {
    fun map(sale: CatalogSale): String = sale.categoryId?.let { "${sale.name}/$it" } ?: sale.name
}

fun toTrackingSource(source: ParameterSource): TrackingSource = when (source) {
    is ParameterSource.Filtered -> TrackingSource.FilteredCatalog
    ParameterSource.Unfiltered -> TrackingSource.Catalog
}
