package com.garrinia.marketplace.catalog.repository

import androidx.room.Entity

/** A stored catalogue product's picture. */
@Entity(tableName = "mkp_catalog_pictures", primaryKeys = ["url", "productId"])
class ProductImage(val url: String, val productId: String)
