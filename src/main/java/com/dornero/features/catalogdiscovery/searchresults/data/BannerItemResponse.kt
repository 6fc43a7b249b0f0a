/*
 * Carries one banner suggestion from a search response, with banner, title and link exposed
 * through BannerItem.
 */
package com.dornero.features.catalogdiscovery.searchresults.data

import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.data.service.LinkResponse
import com.dornero.features.catalogdiscovery.searchresults.abstraction.BannerItem

@Keep
data class BannerItemResponse(
    override val banner: String?,
    val size: String,
    val subscribed: Boolean,
    val subscribable: Boolean,
    val saleId: String,
    override val title: String,
    val subtitle: String?,
    override  val link: LinkResponse,
    val rawTitle: String,
    val type:String

) : BannerItem
