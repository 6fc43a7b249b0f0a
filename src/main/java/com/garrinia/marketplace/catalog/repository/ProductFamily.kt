package com.garrinia.marketplace.catalog.repository

/** A product as the catalogue's card shows it. */
data class ProductFamily(
    val id: String,
    val designation: String?,
    val subtitle: String?,
    val price: Double,
    val retailPrice: Double,
    val isAvailable: Boolean,
    val isQuickBuyVisible: Boolean,
    val hasDiscountLabel: Boolean,
    val images: List<String>
)
