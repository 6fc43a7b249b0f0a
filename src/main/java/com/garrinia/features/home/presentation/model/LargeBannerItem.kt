package com.garrinia.features.home.presentation.model

/**
 * A product shown by a product module: its picture, brand, name and prices, and the sale
 * ([operationId]) and product it belongs to.
 */
data class LargeBannerItem(
    val productId: String,
    val operationId: String,
    val image: String,
    val brand: String,
    val name: String,
    val price: Double,
    val retailPrice: Double,
    val discount: String?
)
