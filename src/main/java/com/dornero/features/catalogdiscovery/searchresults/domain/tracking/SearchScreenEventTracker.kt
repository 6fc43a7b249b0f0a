/*
 * Analytics hooks for the search screen's view, close, back navigation and suggestion clicks.
 */
package com.dornero.features.catalogdiscovery.searchresults.domain.tracking

interface SearchScreenEventTracker {
    fun trackScreenView()
    fun trackScreenClose()
    fun trackBackNavigation()
    fun trackSuggestionClick(position: Int, suggestionTitle: String?, suggestions: List<*>)
}
