/*
 * Stores catalog products in a local database and reads them back by list position. insertProducts
 * turns domain products into entities whose index is their position in the catalog listing, and
 * turns their images into separate rows keyed by product id. getAvailableProductsRange reports
 * which leading positions are already stored, so callers fetch only what is missing. getProducts
 * reads a window back, and toProduct rebuilds products with their image URLs. toEntity and
 * toProduct are the two halves of that conversion, and clearCache empties the whole database.
 */
package com.garrinia.marketplace.catalog.repository

import com.garrinia.marketplace.catalog.repository.CatalogItemEntity as ProductEntity
import io.reactivex.Completable
import io.reactivex.Single

internal class CatalogDbCache(private val catalogItemsDao: CatalogItemsDao,
                              private val catalogItemsDb: MkpCatalogDatabase) {

    fun insertProducts(catalog: CatalogRequest, startIndex: Int, products: List<Product>): Completable {
        // Each entity's index is its position in the whole listing, not in this batch: with
        // startIndex 20, the third product gets index 22.
        val productsDb = products.mapIndexed { index: Int, product: Product -> toEntity(product, catalog.siteId, index + startIndex) }
        val picturesDb = products.flatMap { product -> product.images.map { ProductImage(it, product.productId) } }
        // Image rows are written only after the product insert completes, so a failed product
        // insert leaves no images.
        return catalogItemsDao.addProducts(productsDb).andThen(catalogItemsDao.addProductPictures(picturesDb))
    }

    /**
     * The ids returned for the site must arrive sorted, because extractContinuousRange only keeps
     * the leading run of consecutive values and ignores anything after the first gap.
     */
    fun getAvailableProductsRange(catalog: CatalogRequest): Single<IntRange> {
        return catalogItemsDao.getAvailableRanges(catalog.siteId)
                .map { extractContinuousRange(it) }
    }

    /**
     * Returns the range from the first id up to the id just before the first break in the sequence
     * of consecutive values, or up to the last id if there is no such break.
     * Returns an empty range when fewer than two ids are given.
     *
     * @param ids the list of integer identifiers (must be sorted)
     */
    fun extractContinuousRange(ids: List<Int>): IntRange {

        // A single stored id therefore counts as nothing stored, and callers will fetch that
        // position again.
        if (ids.size < 2) return IntRange.EMPTY

        val start = ids.first()
        // This holds ids.size + 1 values, but zip stops after ids.size pairs. For ids 3,4,5,7 the
        // last pair is (7,6), giving 3..5; for 3,4,5 the result is 3..5.
        val expectedIds = start..ids.size + start

        // The range ends just before the expected value at the first mismatch, not the actual one:
        // ids 3,4,6 pair as (6,5), so the result is 3 until 5, which is 3..4.
        return ids.zip(expectedIds)
                .firstOrNull { (current, expected) -> current != expected }
                ?.second
                ?.let { start until it }
                ?: start..ids.last()
    }

    /**
     * Reads amount rows from position start for the site. A query that yields no value becomes an
     * empty list rather than an error.
     */
    fun getProducts(products: ProductsRequest): Single<List<Product>> {
        return catalogItemsDao.getProducts(products.catalog.siteId, products.page.start, products.page.amount)
                .map { productsList -> productsList.map { toProduct(it) } }
                .toSingle(emptyList())
    }

    fun clearCache() {
        // This clears every table in catalogItemsDb, so anything else kept in that database is
        // lost as well.
        catalogItemsDb.clearAllTables()
    }

    /**
     * Scalar fields are copied from the stored product entity. Images come from the joined image
     * rows, reduced to their URLs.
     */
    fun toProduct(productWithDetails: ProductWithDetails): Product {
        return Product(productId = productWithDetails.product.productId,
                title = productWithDetails.product.title,
                sortOrder = productWithDetails.product.sortOrder,
                isAvailable = productWithDetails.product.isAvailable, category = productWithDetails.product.category,
                currency = productWithDetails.product.currency,
                color = productWithDetails.product.color,
                size = productWithDetails.product.size,
                price = productWithDetails.product.price,
                discount = productWithDetails.product.discount,
                featured = productWithDetails.product.isFeatured,
                isNew = productWithDetails.product.isNew,
                isSoldOut = productWithDetails.product.isSoldOut,
                hasVideo = productWithDetails.product.hasVideo,
                isPromo = productWithDetails.product.isPromo,
                images = productWithDetails.images.map { it.url })
    }

    /**
     * catalogId is stored in the entity's id field and itemIndex in its index field. Images are
     * not carried over; insertProducts stores them separately.
     */
    fun toEntity(product: Product, catalogId: Int, itemIndex: Int): ProductEntity {
        return ProductEntity(
                index = itemIndex,
                id = catalogId,
                productId = product.productId,
                title = product.title,
                sortOrder = product.sortOrder,
                isAvailable = product.isAvailable,
                category = product.category,
                currency = product.currency,
                color = product.color,
                size = product.size,
                price = product.price,
                discount = product.discount,
                isFeatured = product.featured,
                isNew = product.isNew,
                isSoldOut = product.isSoldOut,
                hasVideo = product.hasVideo,
                isPromo = product.isPromo
        )
    }

}
