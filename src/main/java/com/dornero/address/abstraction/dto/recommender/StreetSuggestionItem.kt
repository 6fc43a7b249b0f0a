package com.dornero.address.abstraction.dto.recommender

/**
 * One street the recommender offers for what the member typed.
 */
interface StreetSuggestionItem {
    val address: String?
    val city: String?
    val zipCode: String?
    val region: String?
}
