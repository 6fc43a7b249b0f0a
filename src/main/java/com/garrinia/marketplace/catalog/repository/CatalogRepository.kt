/*
 * Declares the catalogue's read operations as RxJava types. Each lookup is a Single that emits one
 * value or an error, and clearCache is a Completable that only signals completion or failure.
 */
package com.garrinia.marketplace.catalog.repository

import com.garrinia.marketplace.ws.result.GetCrossSellByThemeResult
import com.garrinia.marketplace.ws.result.GetProductsResult
import com.garrinia.marketplace.catalog.repository.Addons as CatalogAddons
import io.reactivex.Completable
import io.reactivex.Single

/** The marketplace catalogue: its products page by page, its meta, sorts and add-ons, and cross-sell. */
interface CatalogRepository {
    /**
     * Unlike the other lookups, this one returns the service's own result type rather than a
     * catalogue type.
     */
    fun getRawResponse(request: CatalogRequest): Single<GetProductsResult>
    fun getProducts(request: ProductsRequest): Single<ProductsResponse>
    fun getMeta(request: CatalogRequest): Single<CatalogMeta>
    fun clearCache(): Completable
    fun getAddons(request: CatalogRequest): Single<CatalogAddons>
    fun getCrossSellByTheme(themeId: Int): Single<GetCrossSellByThemeResult>
    fun getSorts(request: CatalogRequest): Single<List<Sort>>
}
