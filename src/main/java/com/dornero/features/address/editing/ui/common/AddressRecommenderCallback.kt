package com.dornero.features.address.editing.ui.common

import com.dornero.address.abstraction.dto.recommender.StreetSuggestionItem

/**
 * Told which street the member picked in the suggestions popup.
 */
interface AddressRecommenderCallback {
    fun onStreetSuggestionSelected(selectedStreet: StreetSuggestionItem)
}
