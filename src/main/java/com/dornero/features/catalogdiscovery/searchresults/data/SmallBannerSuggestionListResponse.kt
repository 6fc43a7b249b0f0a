package com.dornero.features.catalogdiscovery.searchresults.data

import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SmallBannerSuggestionList

@Keep
data class SmallBannerSuggestionListResponse(

    val header: String,
    val subHeader: String,
    val items: List<SuggestionItemResponse>

) : SmallBannerSuggestionList
