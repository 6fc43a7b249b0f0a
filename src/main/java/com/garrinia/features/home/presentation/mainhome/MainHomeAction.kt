package com.garrinia.features.home.presentation.mainhome

/**
 * A one-off step the main home asks its screen to take.
 */
interface MainHomeAction

/**
 * Opens another screen: [destination] says which.
 */
data class HomeRedirectAction(val destination: HomeDestination) : MainHomeAction

/**
 * The screens the main home redirects to.
 */
sealed interface HomeDestination {
    /** The search screen, with [searchTerm] typed in (empty: a new search). */
    data class Search(val searchTerm: String = "") : HomeDestination
}
