package com.garrinia.features.home.presentation.model

import com.garrinia.features.home.domain.model.Redirect2

/**
 * A banner that is only a picture, with where it leads ([noRedirect] for one that leads nowhere)
 * and the [text] of its button.
 */
data class ImageBannerItem(
    val bannerInfo: BannerInfo,
    override val brandInfo: BrandInfo,
    val noRedirect: Redirect2,
    val text: String
) : SectionBannerView {

    override val itemId: Long
        get() = bannerInfo.id.toLong()

    val redirect: Redirect2
        get() = noRedirect

    val colors: BrandInfo
        get() = brandInfo

    val content: BannerContent
        get() = BannerContent(bannerInfo.name, text, null, false, true)
}
