/*
 * Converts home-screen banner domain models into presentation items. Typed banners go through
 * toBanner or mapBanner, which first build a shared BannerInfo (the media path is resolved against
 * mediaHost) and a BrandInfo from the module's member colors, then pick one builder per banner
 * subtype. Category, sub-category, highlight and large banners skip that shared step and copy
 * their fields straight across, so their image paths are passed on as given. The list variants map
 * element by element into a list presized to the input, keeping the input order.
 */
package com.garrinia.features.home.presentation.mapper

import com.garrinia.features.home.domain.model.BannerBase
import com.garrinia.features.home.domain.model.Banner2
import com.garrinia.features.home.domain.model.CampaignBannerModel
import com.garrinia.features.home.domain.model.CategoryBanner2
import com.garrinia.features.home.domain.model.CategoryBannerModel
import com.garrinia.features.home.domain.model.CountdownCampaignBannerModel
import com.garrinia.features.home.domain.model.HighlightBanner2
import com.garrinia.features.home.domain.model.LargeBanner
import com.garrinia.features.home.domain.model.Module
import com.garrinia.features.home.domain.model.ProductListBanner
import com.garrinia.features.home.domain.model.SplitBannerModel
import com.garrinia.features.home.domain.model.SubCategoryBanner
import com.garrinia.features.home.presentation.model.BannerInfo
import com.garrinia.features.home.presentation.model.BannerItem
import com.garrinia.features.home.presentation.model.BannerTheme
import com.garrinia.features.home.presentation.model.BrandInfo
import com.garrinia.features.home.presentation.model.CategoryBannerItem
import com.garrinia.features.home.presentation.model.CountdownBannerModel
import com.garrinia.features.home.presentation.model.HighlightBannerItem
import com.garrinia.features.home.presentation.model.ImageBannerItem
import com.garrinia.features.home.presentation.model.LargeBannerItem
import com.garrinia.features.home.presentation.model.OneDayBanner
import com.garrinia.features.home.presentation.model.SimpleBannerItem
import com.garrinia.features.home.presentation.model.SubCategoryBannerItem
import com.garrinia.features.home.presentation.model.TextBannerItem
import com.garrinia.features.premium.member.model.MemberColors
import com.garrinia.utils.media.MediaUrlBuilder

/**
 * Keeps no state besides mediaHost, which is read only in toBannerInfo.
 */
class BannerMapper(private val mediaHost: String) {

    /**
     * Member extension, callable only within this mapper's scope; both colors go through toColor,
     * primary first, into a BrandInfo.
     */
    fun MemberColors.toColorPair() = BrandInfo(primary.toColor(), secondary.toColor())

    /**
     * Null colors give BrandInfo.empty() instead of failing, which is what lets toBanner accept a
     * missing module.
     */
    fun MemberColors?.toColorPairOrEmpty(): BrandInfo =
        this?.toColorPair() ?: BrandInfo.empty()

    /**
     * A null module is allowed: colors become null and then BrandInfo.empty(), the module name
     * becomes an empty string, and isNativeAd falls back to false.
     */
    fun toBanner(banner: Banner2, module: Module?) =
        with(module) {
            mapBanner(
                banner, this?.colors(), this?.name().orEmpty(), this?.isNativeAd() ?: false
            )
        }

    /**
     * Builds the shared info and colors before the type dispatch so every branch receives them the
     * same way.
     */
    fun mapBanner(banner: Banner2, colors: MemberColors?, moduleName: String, isNativeAd: Boolean): BannerItem {
        val bannerInfo = toBannerInfo(banner.base(), moduleName, isNativeAd)
        val colorPair = colors.toColorPairOrEmpty()

        // The when has no else branch, so it must cover every Banner2 subtype; adding a subtype
        // stops this from compiling until it gets a branch here. For example, a
        // CountdownCampaignBannerModel goes to toProductBanner and becomes a CountdownBannerModel.
        return when (banner) {
            is ProductListBanner -> toProductListBanner(banner, bannerInfo, colorPair)
            is CampaignBannerModel -> toImageBanner(banner, bannerInfo, colorPair)
            is CountdownCampaignBannerModel -> toProductBanner(banner, bannerInfo, colorPair)
            is SplitBannerModel -> toTextBanner(banner, bannerInfo, colorPair)
        }
    }

    fun toBannerInfo(
        base: BannerBase, moduleName: String, isNativeAd: Boolean
    ): BannerInfo =
        with(base) {
            // The only place mediaHost is used: the base's media path is combined with it through
            // MediaUrlBuilder.contentOf, and every other field is copied from the base. The
            // arguments are positional, so their order must match BannerInfo's constructor.
            BannerInfo(
                id(),
                MediaUrlBuilder.contentOf(mediaPath(), mediaHost),
                title(),
                subtitle(),
                link(),
                description(),
                isNativeAd,
                position(),
                moduleName,
                analyticsId()
            )
        }

    /**
     * Every element is mapped with the same module; an empty input gives an empty list.
     */
    fun toBanners(banners: List<Banner2>, module: Module): List<BannerItem> = banners
        .mapTo(ArrayList(banners.size)) { toBanner(it, module) }

    fun toImageBanner(banner: CampaignBannerModel, bannerInfo: BannerInfo, brandInfo: BrandInfo) =
        ImageBannerItem(bannerInfo, brandInfo, banner.imagePath(), banner.text())

    /**
     * No BannerInfo or media host is involved, so imagePath reaches the item unchanged.
     */
    fun toSimpleBanner(banner: CategoryBannerModel) =
        SimpleBannerItem(banner.id(), banner.name(), banner.imagePath(), banner.link(), banner.position())

    fun toSimpleBanners(banners: List<CategoryBannerModel>): List<SimpleBannerItem> =
        banners.mapTo(ArrayList(banners.size)) { toSimpleBanner(it) }

    /**
     * Mind the positional order: endDate is passed before startDate.
     */
    fun toProductBanner(banner: CountdownCampaignBannerModel, bannerInfo: BannerInfo, brandInfo: BrandInfo) =
        CountdownBannerModel(
            bannerInfo, brandInfo, banner.endDate(), banner.startDate(), banner.label(), banner.text()
        )

    fun toHighlightBanners(highlightBanners: List<HighlightBanner2>): List<HighlightBannerItem> =
        highlightBanners
            .mapTo(ArrayList(highlightBanners.size)) { banner ->
                HighlightBannerItem(
                    banner.id(),
                    banner.title(),
                    banner.subtitle(),
                    banner.imagePath(),
                    banner.link(),
                    banner.tag(),
                    banner.backgroundColor(),
                    banner.textColor()
                )
            }

    /**
     * The positional order differs from the other items: title and subtitle come before id, and
     * startDate before endDate.
     */
    fun toLargeBanners(banners: List<LargeBanner>): List<LargeBannerItem> = banners
        .mapTo(ArrayList(banners.size)) { banner ->
            LargeBannerItem(
                banner.title(),
                banner.subtitle(),
                banner.id(),
                banner.imagePath(),
                banner.link(),
                banner.startDate(),
                banner.endDate(),
                banner.brand(),
                banner.discount(),
                banner.label(),
                banner.position(),
                banner.trackingName()
            )
        }

    /**
     * Reached both from mapBanner and from toProductListBanners; apart from the shared info and
     * colors, every field comes from the banner itself, including its start and end positions.
     */
    fun toProductListBanner(banner: ProductListBanner, bannerInfo: BannerInfo, brandInfo: BrandInfo) =
        OneDayBanner(
            bannerInfo,
            brandInfo,
            banner.title(),
            banner.subtitle(),
            banner.imagePath(),
            banner.isNew(),
            banner.isExclusive(),
            banner.isFavorite(),
            banner.brandName(),
            banner.productCount(),
            banner.hasDiscount(),
            banner.discountLabel(),
            banner.link(),
            banner.campaignId(),
            banner.logoPath(),
            banner.startPosition(),
            banner.endPosition()
        )

    /**
     * Builds info and colors inline for each banner instead of going through mapBanner; since
     * module cannot be null here, colors use toColorPair without the empty fallback and are
     * rebuilt for each element.
     */
    fun toProductListBanners(
        banners: List<ProductListBanner>,
        module: Module
    ): List<OneDayBanner> = banners
        .mapTo(ArrayList(banners.size)) { banner ->
            toProductListBanner(
                banner,
                toBannerInfo(banner.base(), module.name(), module.isNativeAd()),
                module.colors().toColorPair()
            )
        }

    fun toTextBanner(banner: SplitBannerModel, bannerInfo: BannerInfo, brandInfo: BrandInfo) =
        TextBannerItem(bannerInfo, brandInfo, banner.title(), banner.description(), banner.buttonText())

    fun toCategoryBanner(banner: CategoryBanner2) = CategoryBannerItem(
        banner.id(),
        banner.name(),
        banner.imagePath(),
        banner.link(),
        banner.position()
    )

    fun toCategoryBanners(banners: List<CategoryBanner2>): List<CategoryBannerItem> = banners
        .mapTo(ArrayList(banners.size)) { toCategoryBanner(it) }

    /**
     * Every item gets a theme built from the same colors, rebuilt once per element inside the
     * lambda.
     */
    fun toSubCategoryBanners(
        banners: List<SubCategoryBanner>,
        colors: MemberColors
    ): List<SubCategoryBannerItem> = banners
        .mapTo(ArrayList(banners.size)) {
            SubCategoryBannerItem(
                it.id(), it.name(), it.imagePath(), it.link(), colors.toColors(), it.position(), it.parentId()
            )
        }

    /**
     * Counterpart of toColorPair that produces a BannerTheme through toThemeColor rather than a
     * BrandInfo.
     */
    fun MemberColors.toColors() = BannerTheme(primary.toThemeColor(), secondary.toThemeColor())
}
