package com.garrinia.features.home.presentation.model

import com.garrinia.ws.model.Operation

/**
 * A sale's banner: its dates ([beginDate], [endDate], as the backend sends them), tagline, and
 * what can be done with it (open a mini site, set an alert, share it).
 */
data class OneDayBanner(
    val bannerInfo: BannerInfo,
    override val brandInfo: BrandInfo,
    val beginDate: String,
    val endDate: String,
    val tagline: String,
    val isPresale: Boolean,
    val isExpandable: Boolean,
    val isAlertAvailable: Boolean,
    val miniSiteUrl: String,
    val likesCount: Int,
    val isShareable: Boolean,
    val logoUrl: String,
    val bannerImageUrl: String,
    val minPrice: String,
    val campaignLabel: String,
    val likedStatus: Int,
    val countryId: Int
) : SectionBannerView {

    override val itemId: Long
        get() = bannerInfo.id.toLong()

    val colors: BrandInfo
        get() = brandInfo

    val content: BannerContent
        get() = BannerContent(bannerInfo.name, tagline, null, isExpandable, true)

    val model: BannerContent
        get() = content

    val imageUrl: String
        get() = bannerImageUrl.ifEmpty { bannerInfo.imageUrl }
}

/**
 * The sale of this banner, as the sales services would send it, to be entered.
 */
fun OneDayBanner.mapToDomain(): Operation =
    Operation().also {
        it.id = bannerInfo.id
        it.operationCode = bannerInfo.operationCode
        it.fullName = bannerInfo.name
        it.isCurrent = bannerInfo.isCurrent
        it.isBrandAlert = isAlertAvailable
        it.logo = logoUrl
        it.beginDate = beginDate
        it.endDate = endDate
        it.mediaUrls["bannerImage"] = bannerImageUrl.ifEmpty { bannerInfo.imageUrl }
    }
