/*
 * Domain-side contract for brand data. All and searched brands come back as full responses with a
 * subscribed flag, favorites come back as the Brand interface, and subscription changes take a
 * request holding brand ids.
 */
package com.dornero.features.postsales.brands.ui.domain

import com.dornero.features.postsales.brands.ui.data.remote.BrandSubscriptionRequest as CheapestTotalTextLoader
import com.dornero.features.postsales.brands.ui.abstraction.Brand
import com.dornero.features.postsales.brands.ui.data.remote.AllBrandsResponse

interface BrandsRepository {
//#region methods
    suspend fun getAllBrands(): List<AllBrandsResponse>
    suspend fun searchBrands(query: String): List<AllBrandsResponse>
    suspend fun getFavoriteBrands(): List<Brand>
    suspend fun subscribeBrands(request: CheapestTotalTextLoader)
    suspend fun unsubscribeBrands(request: CheapestTotalTextLoader)
//#endregion methods
}
