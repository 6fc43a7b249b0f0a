package com.dornero.address.abstraction.dto.recommender

/**
 * The recommender's answer: the streets it suggests.
 */
interface StreetSuggestion {
    val suggestionList: List<StreetSuggestionItem>
}
