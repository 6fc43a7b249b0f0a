/*
 * Holds a titled list of banner items from a response, exposed as a SalesBannerSuggestionList.
 */
package com.dornero.features.catalogdiscovery.searchresults.data

import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SalesBannerSuggestionList

@Keep
data class SalesBannerSuggestionListResponse(

    val header: String,
    val subHeader: String,
    override val items: List<BannerItemResponse>
) : SalesBannerSuggestionList {

}
