/*
 * Each repository call is passed straight to the same-named method of the brands service, with no
 * caching, mapping or error handling of its own, so whatever the service returns or throws reaches
 * the caller unchanged.
 */
package com.dornero.features.postsales.brands.ui.data

import com.dornero.features.postsales.brands.ui.abstraction.Brand
import com.dornero.features.postsales.brands.ui.data.remote.AllBrandsResponse
import com.dornero.features.postsales.brands.ui.data.remote.BrandSubscriptionRequest
import com.dornero.features.postsales.brands.ui.data.remote.BrandsService
import com.dornero.features.postsales.brands.ui.domain.BrandsRepository

/**
 * [BrandsRepository] over the member's (signed) [BrandsService].
 */
internal class BrandsDataRepository(private val service: BrandsService) : BrandsRepository {

    override suspend fun getAllBrands(): List<AllBrandsResponse> = service.getAllBrands()

    override suspend fun searchBrands(query: String): List<AllBrandsResponse> = service.searchBrands(query)

    /**
     * Favourites come back as Brand, while the full list and search results come back as
     * AllBrandsResponse, so callers handle two different item types.
     */
    override suspend fun getFavoriteBrands(): List<Brand> = service.getFavoriteBrands()

    override suspend fun subscribeBrands(request: BrandSubscriptionRequest) = service.subscribeBrands(request)

    override suspend fun unsubscribeBrands(request: BrandSubscriptionRequest) = service.unsubscribeBrands(request)
}
