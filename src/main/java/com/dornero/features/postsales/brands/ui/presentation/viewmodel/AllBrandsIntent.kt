package com.dornero.features.postsales.brands.ui.presentation.viewmodel

import com.dornero.features.postsales.brands.ui.data.remote.AllBrandsResponse

/**
 * What the all-brands page asks of its view model.
 */
sealed interface AllBrandsIntent {
    /** Load every brand. */
    object Init : AllBrandsIntent

    /** Show the brands matching [query] (every brand for a blank query). */
    data class Search(val query: String) : AllBrandsIntent

    /** Follow [brand], or stop following it when it is followed. */
    data class ToggleSubscription(val brand: AllBrandsResponse) : AllBrandsIntent
}
