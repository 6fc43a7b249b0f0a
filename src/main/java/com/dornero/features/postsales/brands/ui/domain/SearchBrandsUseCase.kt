package com.dornero.features.postsales.brands.ui.domain

import com.dornero.features.postsales.brands.ui.data.remote.AllBrandsResponse

/**
 * Use-case contract that returns the brand responses matching a query string.
 */
interface SearchBrandsUseCase {
    suspend fun execute(query: String): List<AllBrandsResponse>
}
