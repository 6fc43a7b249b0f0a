package com.dornero.features.postsales.brands.ui.domain

import com.dornero.features.postsales.brands.ui.data.remote.AllBrandsResponse

/**
 * Use-case contract that returns the full list of brand responses.
 */
interface FetchAllBrandsUseCase {
    suspend fun execute(): List<AllBrandsResponse>
}
