package com.garrinia.features.home.presentation.model

/**
 * A banner split in two halves, each leading somewhere of its own; it has no single sale, so the
 * operation info screen cannot show it.
 */
data class SplitBannerView(
    val bannerInfo: BannerInfo,
    override val brandInfo: BrandInfo
) : SectionBannerView {

    override val itemId: Long
        get() = bannerInfo.id.toLong()
}
