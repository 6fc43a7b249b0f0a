package com.dornero.router.features.flashsales

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * Opens the product [currentProductId] of the sale [saleId], among the catalogue's loaded
 * [productIds].
 */
@Parcelize
data class ProductDetailsParameter(
    val currentProductId: String,
    val productIds: List<String>,
    val discountCategory: String?,
    val displayMode: CatalogSale,
    val saleId: String,
    val brand: String
) : ParcelableParameter
