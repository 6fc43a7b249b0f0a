package com.garrinia.marketplace.catalog.repository

import androidx.room.Dao

/** The marketplace catalogue's stored products (mkp_catalog_products). */
@Dao
interface CatalogItemsDao
