package com.dornero.features.address.editing.ui.common.recommender

import com.dornero.address.abstraction.dto.recommender.StreetSuggestionItem

/**
 * Told which row of the street suggestions list was clicked.
 */
internal interface RecommendationPopupCallback {
    fun onSuggestionSelected(suggestionItem: StreetSuggestionItem)
}
