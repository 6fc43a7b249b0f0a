package com.dornero.features.catalogdiscovery.searchresults.data

import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SalesCarouselSuggestionList

@Keep
data class SalesCarouselSuggestionListResponse(
    val header: String,
    val subHeader: String,
    val items: List<SuggestionItemResponse>
): SalesCarouselSuggestionList
