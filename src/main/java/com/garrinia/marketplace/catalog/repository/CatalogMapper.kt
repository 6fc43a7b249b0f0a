/*
 * Turns one products page from the catalogue service into app types. The page's data block becomes
 * a CatalogResponse, and each service product becomes a Product with fixed defaults for missing
 * values.
 */
package com.garrinia.marketplace.catalog.repository

import com.garrinia.marketplace.ws.result.GetProductsResult

/** Maps a products page of the service to the catalogue's response and products. */
class CatalogMapper {

    fun toCatalogResponse(result: GetProductsResult): CatalogResponse {
        // When the page has no data block, all five response fields come out null rather than
        // failing.
        val datas = result.datas
        return CatalogResponse(datas?.meta, datas?.sorts, datas?.filters, datas?.addons, datas?.legal)
    }

    fun toProduct(product: GetProductsResult.WsProduct): Product {
        // Missing numbers and flags fall back to 0, 0.0 and false, and missing images to an empty
        // list. A product sent with no price or discount maps to price 0.0 and discount 0.
        return Product(
            productId = product.productId,
            title = product.title,
            sortOrder = product.sortOrder ?: 0,
            isAvailable = product.isAvailable ?: false,
            category = product.category,
            currency = product.currency,
            color = product.color,
            size = product.size,
            price = product.price ?: 0.0,
            discount = product.discount ?: 0,
            featured = product.featured ?: false,
            isNew = product.isNew ?: false,
            isSoldOut = product.isSoldOut ?: false,
            hasVideo = product.hasVideo ?: false,
            isPromo = product.isPromo ?: false,
            images = product.images.orEmpty()
        )
    }
}
