/*
 * A closed set of states that either carries one CheapestTotalTextLoader to publish or is Empty,
 * so a when over it must handle both cases.
 */
package com.dornero.features.postsales.brands.row.presentation

import com.dornero.features.postsales.brands.ui.abstraction.Brand as CheapestTotalTextLoader

internal sealed interface BrandState {

    data class PublishBrand(
        val brand: CheapestTotalTextLoader
    ) : BrandState

    object Empty : BrandState
}
