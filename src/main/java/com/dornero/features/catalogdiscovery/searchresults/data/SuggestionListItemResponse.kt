/*
 * Maps one entry of a suggestion list response, where each JSON key names one kind of list; the
 * six lists are all optional, and a key missing from the payload leaves its field null.
 */
package com.dornero.features.catalogdiscovery.searchresults.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SuggestionListItem

@Keep
data class SuggestionListItemResponse(
    @SerializedName("DeletableSuggestionList")
    override val deletableSuggestionList: DeletableSuggestionListResponse? = null,
    @SerializedName("Text")
    override val textList: TextListResponse? = null,
    @SerializedName("TextSuggestionList")
    override val textSuggestionList: TextSuggestionListResponse? = null,
    @SerializedName("SalesBannerSuggestionList")
    override val salesBannerSuggestionList: SalesBannerSuggestionListResponse? = null,
    @SerializedName("SalesCarouselSuggestionList")
    override val salesCarouselSuggestionList: SalesCarouselSuggestionListResponse? = null,
    @SerializedName("SmallBannerSuggestionList")
    override val smallBannerSuggestionList: SmallBannerSuggestionListResponse? = null
) : SuggestionListItem
