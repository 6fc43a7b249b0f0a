package com.dornero.catalog.data.catalogdiscovery

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.features.catalogdiscovery.data.service.LinkResponse

/**
 * Model to hold sale banner information.
 *
 * @property banner Url to the sale banner.
 * @property adId Tracking ID of the sale banner.
 * @property saleId Wrapper sale id of the sale banner.
 * @property link Navigation properties of the sale banner.
 */
@Keep
data class SaleBannerItem(
    val banner: String,
    val adId: String?,
    @SerializedName("id")
    val saleId: String,
    val link: LinkResponse,
)
