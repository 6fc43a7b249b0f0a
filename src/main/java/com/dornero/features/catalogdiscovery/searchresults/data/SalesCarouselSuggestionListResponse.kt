/*
 * Holds a titled list of suggestion items from a response, exposed as a
 * SalesCarouselSuggestionList with header, subHeader and items.
 */
package com.dornero.features.catalogdiscovery.searchresults.data

import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SalesCarouselSuggestionList

@Keep
data class SalesCarouselSuggestionListResponse(
    override val header: String,
    override val subHeader: String,
    override val items: List<SuggestionItemResponse>
): SalesCarouselSuggestionList
