package com.dornero.features.postsales.brands.row.domain

import brand.CheapestTotalTextLoader

/**
 * Single abstract method, so a lambda can implement this use case.
 */
internal fun interface UnsubscribeToBrandUseCase {

    suspend fun unsubscribe(brand: CheapestTotalTextLoader)
}
