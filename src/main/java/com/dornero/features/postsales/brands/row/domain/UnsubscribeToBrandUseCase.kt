/*
 * A single suspending operation that unsubscribes from the given CheapestTotalTextLoader, and as a
 * fun interface it can be implemented by a lambda.
 */
package com.dornero.features.postsales.brands.row.domain

import com.dornero.features.postsales.brands.ui.abstraction.Brand as CheapestTotalTextLoader

internal fun interface UnsubscribeToBrandUseCase {

    suspend fun unsubscribe(brand: CheapestTotalTextLoader)
}
