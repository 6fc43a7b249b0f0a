package com.garrinia.marketplace.catalog.repository

import androidx.room.Entity

/** A catalogue product as stored: its site's catalogue id and its position in that catalogue. */
@Entity(tableName = "mkp_catalog_products", primaryKeys = ["index", "id"])
class CatalogItemEntity(
    val index: Int,
    val id: Int,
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
    val isFeatured: Boolean,
    val isNew: Boolean,
    val isSoldOut: Boolean,
    val hasVideo: Boolean,
    val isPromo: Boolean,
    val trackingProductVariationId: String? = null
)
