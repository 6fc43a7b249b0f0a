package com.dornero.features.postsales.brands.ui.domain

/**
 * Whether the member follows at least one brand.
 */
interface IsSubscribedBrandUseCase {
    suspend fun execute(): Boolean
}
