/*
 * Single-method callback that hands a chosen city name, as a string, to its implementer.
 */
package com.dornero.features.address.editing.ui.common.recommender

interface RecommendationCityPopupCallback {
    fun onCitySelected(cityName: String)
}
