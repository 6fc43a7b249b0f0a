/*
 * Domain shapes for home banners. Banner2 is sealed, so the compiler checks a when over it for
 * exhaustiveness. The four kinds declared here that extend it each carry their shared fields in a
 * BannerBase. CategoryBannerModel, HighlightBanner2 and LargeBanner do not extend Banner2 and
 * declare their own id and labels instead.
 */
package com.garrinia.features.home.domain.model

import java.util.Date

/**
 * A banner of a banner module: a sale, a campaign (with or without a countdown) or a split banner.
 */
sealed class Banner2 {
    abstract val base: BannerBase
}

data class BannerBase(
    val id: Long,
    val categoryLabel: String,
    val categoryId: Int,
    val title: String,
    val subTitle: String,
    val buttonLabel: String,
    val productsIds: List<Long>,
    val position: Int
)

data class ProductListBanner(
    override val base: BannerBase,
    val startDate: String,
    val endDate: String,
    val campaignLabel: String,
    val isDefaultBanner: Boolean,
    val hasToAlignBottom: Boolean,
    val imageUrl: String?,
    val maleBrands: String,
    val nbProducts: Int,
    val hasSpecificsDates: Boolean,
    val displayedDate: String,
    val imageUrlDesktop: String,
    val imageUrlMobile: String,
    val imageUrlSocial: String,
    val imagePosition: Int,
    val imageProducts: Int
) : Banner2()

data class CampaignBannerModel(
    override val base: BannerBase,
    val redirect: Redirect2,
    val campaignLabel: String
) : Banner2()

/**
 * Both dates and the countdown title are nullable, so code showing a countdown must cope with a
 * campaign that has no start or end date.
 */
data class CountdownCampaignBannerModel(
    override val base: BannerBase,
    val redirect: Redirect2,
    val countdownTitle: String?,
    val startDate: Date?,
    val endDate: Date?
) : Banner2()

/**
 * One image spans the whole banner, while each Side carries only its own redirect, so the two
 * halves differ only in where they lead.
 */
data class SplitBannerModel(
    override val base: BannerBase,
    val leftSide: Side,
    val rightSide: Side,
    val imageUrl: String
) : Banner2() {
    data class Side(val redirect: Redirect2)
}

data class CategoryBannerModel(
    val id: Long,
    val label: String,
    val subTitle: String,
    val buttonLabel: String,
    val redirect: Redirect2
)

data class HighlightBanner2(
    val id: Long,
    val label: String,
    val title: String,
    val subTitle: String,
    val buttonLabel: String,
    val redirect: Redirect2,
    val position: Int,
    val imageUrl: String
)

/**
 * Prices here are Double, and the product and operation IDs are nullable strings, unlike the
 * numeric IDs of the other banners.
 */
data class LargeBanner(
    val position: Int,
    val size: String?,
    val productId: String?,
    val imageUrl: String?,
    val operationId: String?,
    val inStock: Boolean,
    val salePrice: Double,
    val name: String,
    val brand: String,
    val retailPrice: Double,
    val discountLabel: String?,
    val priority: Int
)
