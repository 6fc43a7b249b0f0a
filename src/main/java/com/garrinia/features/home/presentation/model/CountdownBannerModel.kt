package com.garrinia.features.home.presentation.model

import java.util.Date

/**
 * A picture banner with a countdown to [endDate] and its [message].
 */
data class CountdownBannerModel(
    val imageBanner: ImageBannerItem,
    val message: String,
    val endDate: Date
) : SectionBannerView {

    override val itemId: Long
        get() = imageBanner.itemId

    override val brandInfo: BrandInfo
        get() = imageBanner.brandInfo

    val image: BannerImage
        get() = BannerImage(imageBanner.bannerInfo.imageUrl)
}
