package com.dornero.features.postsales.brands.ui.domain

import com.dornero.features.postsales.brands.ui.abstraction.Brand

/**
 * Use-case contract whose single call returns brands typed as the Brand interface.
 */
interface UpdateFavoritesUseCase {
    suspend fun execute(): List<Brand>
}
