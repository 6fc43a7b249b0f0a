/*
 * Holds a titled list of suggestion items from a response, exposed as a SmallBannerSuggestionList
 * with header, subHeader and items.
 */
package com.dornero.features.catalogdiscovery.searchresults.data

import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SmallBannerSuggestionList

@Keep
data class SmallBannerSuggestionListResponse(

    override val header: String,
    override val subHeader: String,
    override val items: List<SuggestionItemResponse>

) : SmallBannerSuggestionList
