/*
 * Serves catalog data from three stores: a file cache, a request cache in front of the web
 * service, and the local product database. Catalog-level data (meta, addons, sorts) comes from
 * getCatalog, which prefers the file cache and otherwise loads API page 1, storing both the raw
 * and the mapped result. For product lists, getProductsList asks the database which leading
 * positions it holds. It then fetches and inserts the API pages covering the rest of the requested
 * window, and reads the window back from the database. getProducts pairs that list with the
 * catalog, and clearCache empties all three stores.
 */
package com.garrinia.marketplace.catalog.repository

import com.garrinia.marketplace.ws.result.GetCrossSellByThemeResult
import com.garrinia.marketplace.ws.result.GetProductsResult
import com.garrinia.marketplace.catalog.repository.Addons as CatalogAddons
import com.garrinia.marketplace.ws.service.CatalogServiceRetrofit
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber

class CatalogRepositoryImpl internal constructor(private val catalogServiceRetrofit: CatalogServiceRetrofit,
                            catalogItemsDao: CatalogItemsDao,
                            private val pageSize: Int,
                            private val country: Int,
                            private val catalogApi: ProductsRequestCache,
                            private val cache: CatalogFileCache,
                            catalogDb: MkpCatalogDatabase) : CatalogRepository {

    /**
     * All database access goes through this helper, which is built from the DAO and the database
     * passed in.
     */
    private val dbCache = CatalogDbCache(catalogItemsDao, catalogDb)

    override fun getRawResponse(request: CatalogRequest): Single<GetProductsResult> {
        // The fallback to API page 1 is built on every call but subscribed only when the file
        // cache has none.
        return cache.getRawProducts(request)
                .switchIfEmpty(catalogApi.getCachedProducts(request, 1))
                .doOnSuccess { rawResponse ->
                    cache.cacheRawResponse(request, rawResponse)
                    // The mapped catalog is cached next to the raw response, so a later getCatalog
                    // call finds it in the file cache.
                    mapper.toCatalogResponse(rawResponse).run {
                        cache.cacheCatalog(request, this)
                    }
                }
    }

    /**
     * Shared by the raw-response, catalog and product-list paths. It is only used inside lambdas,
     * so it is set before any of them run.
     */
    private val mapper: CatalogMapper = CatalogMapper()


    override fun getProducts(request: ProductsRequest): Single<ProductsResponse> {
        // Both sources are subscribed, and a failure in either fails the combined response.
        return Single.zip(getProductsList(request), getCatalog(request.catalog), { list, catalog ->
            ProductsResponse(catalog, list)
        })
    }

    override fun getMeta(request: CatalogRequest): Single<CatalogMeta> {
        return getCatalog(request).map { it.meta }
    }

    override fun clearCache(): Completable {
        // Any exception is logged and swallowed, so the Completable still completes. A failure
        // while clearing the file cache skips the database and request-cache clears.
        return Completable.fromCallable {
            try {
                cache.clearCache()
                dbCache.clearCache()
                catalogApi.clearCache()
            } catch (e: Exception) {
                Timber.e(e, "Error invalidating MKP catalog cache")
            }
        }
    }

    override fun getAddons(request: CatalogRequest): Single<CatalogAddons> {
        return getCatalog(request).map { it.addons }
    }

    override fun getCrossSellByTheme(themeId: Int): Single<GetCrossSellByThemeResult> {
        // Goes straight to the service with the repository's country and caches nothing.
        return catalogServiceRetrofit.getCrossSellByTheme(themeId, country)
    }

    override fun getSorts(request: CatalogRequest): Single<List<Sort>> {
        return getCatalog(request).map { it.sorts }
    }

    fun getPagesToFetch(requestedRange: IntRange, availableRange: IntRange, apiPageSize: Int): Set<Int> {
        // A page size of zero would divide by zero below, so nothing is fetched.
        if (apiPageSize < 1) return emptySet()
        // Only requested indices not yet stored count, and pages are 1-based: requested 18..27,
        // stored 0..19 and size 10 give page 3. An empty availableRange fetches every requested page.
        return requestedRange.subtract(availableRange)
                .map { 1 + it / apiPageSize }
                .toSet()
    }

    /**
     * Since page numbers are from 1 to n (not 0), we have to subtract 1 from it when calculating the offset
     */
    fun getStartingIndex(page: Int, apiPageSize: Int) = (page - 1) * apiPageSize

    /**
     * If the file cache is empty, page 1 is loaded through the request cache. Its raw form is
     * cached before mapping and its mapped form after.
     */
    fun getCatalog(request: CatalogRequest): Single<CatalogResponse> {
        return cache.getCatalog(request)
                .switchIfEmpty(catalogApi.getCachedProducts(request, 1)
                        .doOnSuccess { response -> cache.cacheRawResponse(request, response) }
                        .map { mapper.toCatalogResponse(it) }
                        .doOnSuccess { catalog -> cache.cacheCatalog(request, catalog) })
    }

    fun getProductsList(productsRequest: ProductsRequest): Single<List<Product>> {

        // The range is inclusive: start 20 with amount 10 gives 20..29, and amount 0 gives an
        // empty range that needs no pages.
        val requestedRange = productsRequest.page.start.rangeTo(productsRequest.page.start + productsRequest.page.amount - 1)
        // Page numbers and offsets use the request cache's page size, not the pageSize passed to
        // the constructor.
        val apiPageSize = catalogApi.pageSize

        // Example: the database holds 0..19, the window is 18..27 and pages hold 10, so only page
        // 3 is fetched. It is inserted from index 20, and then 10 rows are read from 18. Any fetch
        // or insert failure fails the result before the read.
        return dbCache.getAvailableProductsRange(productsRequest.catalog)
                .map { getPagesToFetch(requestedRange, it, apiPageSize) }
                .flatMapObservable { Observable.fromIterable(it) }
                .map { page -> page to getStartingIndex(page, apiPageSize) }
                .flatMapSingle { (apiPage, startingIndex) ->
                    catalogApi.getCachedProducts(productsRequest.catalog, apiPage).map { Pair(it.datas?.products, startingIndex) }
                }
                .flatMapCompletable { (wsProducts, startingIndex) ->
                    val mappedProducts = wsProducts?.map(mapper::toProduct) ?: emptyList()
                    // A page with null products inserts nothing, and the final database read still
                    // runs.
                    dbCache.insertProducts(productsRequest.catalog, startingIndex, mappedProducts)
                }
                .andThen(dbCache.getProducts(productsRequest))
    }
}
