/*
 * Carries one search suggestion from the service response and exposes it through SuggestionItem;
 * only id and subtitle are declared nullable.
 */
package com.dornero.features.catalogdiscovery.searchresults.data

import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.data.service.LinkResponse
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SuggestionItem
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SuggestionType

@Keep
data class SuggestionItemResponse(
    override val id: String?,
    override val title: String,
    override val subtitle: String?,
    override val link: LinkResponse,
    override val rawTitle: String,
    override val type: SuggestionType
) : SuggestionItem
