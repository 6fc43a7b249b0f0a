package com.garrinia.features.home.ui.mainhome

import com.garrinia.features.home.presentation.mainhome.HomeDestination
import com.garrinia.features.home.ui.HomeNavigator

/**
 * Opens the screen a home redirect names.
 */
fun HomeNavigator.navigate(destination: HomeDestination) {
    when (destination) {
        is HomeDestination.Search -> openSearch(destination.searchTerm)
    }
}
