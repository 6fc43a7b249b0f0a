/*
 * Converts between the OperationInfoParams carried in routes and the SectionBannerView models the
 * operation screen binds. mapToSectionBanner builds a shared BannerInfo from the params and
 * returns either an ImageBannerItem for fallback banners or a OneDayBanner carrying dates,
 * tagline, flags and URLs. The mapToParams functions go the other way for every banner type except
 * SplitBannerView. No state is kept, so each result depends only on the argument.
 */
package com.garrinia.features.home.ui.operationinfo

import com.dornero.router.features.homeui.operationinfo.OperationInfoParams
import com.garrinia.features.home.domain.model.NoRedirect
import com.garrinia.features.home.presentation.model.BannerInfo
import com.garrinia.features.home.presentation.model.BrandInfo
import com.garrinia.features.home.presentation.model.CountdownBannerModel
import com.garrinia.features.home.presentation.model.ImageBannerItem
import com.garrinia.features.home.presentation.model.OneDayBanner
import com.garrinia.features.home.presentation.model.SectionBannerView
import com.garrinia.features.home.presentation.model.SplitBannerView

class OperationInfoMapper {

    fun mapToSectionBanner(operationInfoParams: OperationInfoParams): SectionBannerView {
        with(operationInfoParams) {
            // Params carry no value for BannerInfo's list and string slots, so they get
            // emptyList() and "".
            val bannerInfo = BannerInfo(
                imageUrl,
                isCurrent,
                operationCode,
                name,
                brand,
                currentPrice,
                premiumType,
                emptyList(),
                "",
                id
            )

            // The isFallbackBanner flag alone chooses the banner type: true gives a plain image
            // banner without sale details, false a full one-day sale.
            return if (isFallbackBanner) mapToFallbackBanner(bannerInfo) else mapToSaleBanner(operationInfoParams, bannerInfo)
        }
    }

    /**
     * Only identity, image, price, name, code, brand, current flag and premium type are copied;
     * every sale-specific field gets a fixed default, so a screen built from these params shows no
     * dates, tagline or URLs.
     */
    fun mapToParamsFromSection(section: ImageBannerItem) =
        OperationInfoParams(
            section.bannerInfo.id,
            false,
            section.bannerInfo.imageUrl,
            section.bannerInfo.currentPrice,
            section.bannerInfo.name,
            section.bannerInfo.operationCode,
            section.bannerInfo.brand,
            section.bannerInfo.isCurrent,
            false,
            section.bannerInfo.premiumType,
            "",
            "",
            "",
            false,
            false,
            "",
            "",
            "",
            -1,
            -1,
            "",
            1
        )

    /**
     * Every params field that mapToSaleBanner reads back is written here. BrandInfo, and the two
     * OneDayBanner slots that mapToSaleBanner fills with false and "", are not carried.
     */
    fun mapToParamsFromSale(section: OneDayBanner) =
        OperationInfoParams(
            section.bannerInfo.id,
            false,
            section.bannerInfo.imageUrl,
            section.bannerInfo.currentPrice,
            section.bannerInfo.name,
            section.bannerInfo.operationCode,
            section.bannerInfo.brand,
            section.bannerInfo.isCurrent,
            section.isPresale,
            section.bannerInfo.premiumType,
            section.beginDate,
            section.endDate,
            section.tagline,
            section.isAlertAvailable,
            section.isShareable,
            section.miniSiteUrl,
            section.logoUrl,
            section.bannerImageUrl,
            section.likesCount,
            section.likedStatus,
            section.minPrice,
            section.countryId
        )

    /**
     * Used as an expression, this when must cover every SectionBannerView subtype, so adding one
     * fails to compile until it is handled; SplitBannerView always throws, and a countdown banner
     * is reduced to its inner image banner.
     */
    fun mapToOperationInfoParams(sectionBannerView: SectionBannerView) =
        when (sectionBannerView) {
            is OneDayBanner -> mapToParamsFromSale(sectionBannerView)
            is ImageBannerItem -> mapToParamsFromSection(sectionBannerView)
            is CountdownBannerModel -> mapToParamsFromSection(sectionBannerView.imageBanner)
            is SplitBannerView -> throw IllegalArgumentException("OperationInfoMapper mapToOperationInfoParams does not handle SectionBannerView of type SplitBannerView")
        }

    /**
     * Fallback banners get an empty BrandInfo and NoRedirect, so they carry no brand data or
     * redirect target.
     */
    private fun mapToFallbackBanner(bannerInfo: BannerInfo) =
        ImageBannerItem(
            bannerInfo = bannerInfo,
            brandInfo = BrandInfo.empty(),
            noRedirect = NoRedirect,
            ""
        )

    /**
     * Arguments are positional, so their order must track the OneDayBanner constructor; the false
     * and "" slots are fixed here regardless of params.
     */
    private fun mapToSaleBanner(params: OperationInfoParams, bannerInfo: BannerInfo) =
        with(params) {
            OneDayBanner(
                bannerInfo,
                BrandInfo.empty(),
                beginDate,
                endDate,
                tagline,
                isPresale,
                false,
                isAlertAvailable,
                miniSiteUrl,
                likesCount,
                isShareable,
                logoUrl,
                bannerImageUrl,
                minPrice,
                "",
                likedStatus,
                countryId
            )
        }
}
