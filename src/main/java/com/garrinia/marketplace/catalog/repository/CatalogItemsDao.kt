package com.garrinia.marketplace.catalog.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/** The marketplace catalogue's stored products (mkp_catalog_products) and their pictures (mkp_catalog_pictures). */
@Dao
interface CatalogItemsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addProducts(products: List<CatalogItemEntity>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addProductPictures(pictures: List<ProductImage>): Completable

    /** The catalogue positions stored for a site, in order. */
    @Query("SELECT `index` FROM mkp_catalog_products WHERE id = :siteId ORDER BY `index`")
    fun getAvailableRanges(siteId: Int): Single<List<Int>>

    /** The stored products of a site from position [start], at most [amount] of them, with their pictures. */
    @Transaction
    @Query("SELECT * FROM mkp_catalog_products WHERE id = :siteId AND `index` >= :start ORDER BY `index` LIMIT :amount")
    fun getProducts(siteId: Int, start: Int, amount: Int): Maybe<List<ProductWithDetails>>
}
