package com.garrinia.marketplace.catalog.repository

import androidx.room.Embedded
import androidx.room.Relation
import com.garrinia.marketplace.catalog.repository.CatalogItemEntity as ProductEntity

/** A stored catalogue product with its pictures. */
class ProductWithDetails(
    @Embedded val product: ProductEntity,
    @Relation(parentColumn = "productId", entityColumn = "productId") val images: List<ProductImage>
)
