package com.garrinia.marketplace.catalog.repository

/** A catalogue product, as the service gives it and the database keeps it. */
data class Product(
    val productId: String,
    val title: String?,
    val sortOrder: Int,
    val isAvailable: Boolean,
    val category: String?,
    val currency: String?,
    val color: String?,
    val size: String?,
    val price: Double,
    val discount: Int,
    val featured: Boolean,
    val isNew: Boolean,
    val isSoldOut: Boolean,
    val hasVideo: Boolean,
    val isPromo: Boolean,
    val images: List<String>
)
