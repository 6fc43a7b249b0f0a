package com.garrinia.features.home.presentation.model

import com.garrinia.features.home.domain.model.SplitBannerModel

/**
 * A split banner: one picture whose [left] and [right] halves lead to two places.
 */
data class TextBannerItem(
    val bannerInfo: BannerInfo,
    override val brandInfo: BrandInfo,
    val left: SplitBannerModel.Side,
    val right: SplitBannerModel.Side,
    val image: BannerImage
) : BannerItem {

    override val itemId: Long
        get() = bannerInfo.id.toLong()
}
