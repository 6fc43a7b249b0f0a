/*
 * Wraps the suggestion items as received; the concrete element type lets deserialization build
 * each item.
 */
package com.dornero.features.catalogdiscovery.searchresults.data

import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.searchresults.abstraction.TextSuggestionList

@Keep
data class TextSuggestionListResponse(
    override val items: List<SuggestionItemResponse>
) : TextSuggestionList
