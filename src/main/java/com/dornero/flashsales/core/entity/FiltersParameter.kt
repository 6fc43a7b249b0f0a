package com.dornero.flashsales.core.entity

import com.dornero.router.features.flashsales.CatalogParameter
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * Opens the filters of the catalogue [flashSalesInfo], which shows [productsCount] products.
 */
@Parcelize
data class FiltersParameter(
    val flashSalesInfo: CatalogParameter,
    val productsCount: Int
) : ParcelableParameter
