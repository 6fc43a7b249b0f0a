/*
 * Holds a titled list of suggestion items parsed from a response, exposed as a
 * DeletableSuggestionList.
 */
package com.dornero.features.catalogdiscovery.searchresults.data

import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.searchresults.abstraction.DeletableSuggestionList

@Keep
data class DeletableSuggestionListResponse(
    override val header: String,
    override val subHeader: String,
    override val items: List<SuggestionItemResponse>
) : DeletableSuggestionList
