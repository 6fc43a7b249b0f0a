/*
 * Turns the modules of a home query into domain SubNavItems, keeping their order. mapModules walks
 * the list and keeps what mapModule returns. mapModule checks the premium type first, then tries
 * the module's fragments in a fixed order and maps the first one present through the matching
 * banner mapper. A module group calls mapModule again for each nested module and pairs it with the
 * link that follows it. Top products pass through the shop's ProductFamily model before reaching
 * the domain.
 */
package com.garrinia.features.home.remote.mapper

import com.garrinia.features.home.domain.model.BannerModule
import com.garrinia.features.home.domain.model.CarouselModule
import com.garrinia.features.home.domain.model.HighlightModule2
import com.garrinia.features.home.domain.model.LinkRedirect
import com.garrinia.features.home.domain.model.ModuleGroupModule
import com.garrinia.features.home.domain.model.NoRedirect
import com.garrinia.features.home.domain.model.OneDayBannerModule
import com.garrinia.features.home.domain.model.PaginationProgress
import com.garrinia.features.home.domain.model.PremiumModule
import com.garrinia.features.home.domain.model.ProductModule
import com.garrinia.features.home.domain.model.SubNavItem
import com.garrinia.features.home.domain.model.TopProductsModule
import com.garrinia.features.home.domain.model.TravelSearchModule
import com.garrinia.features.home.remote.mapper.banner.CategoryBannerMapper
import com.garrinia.features.home.remote.mapper.banner.HighlightBannerMapper
import com.garrinia.features.home.remote.mapper.banner.ProductBannerMapper
import com.garrinia.features.home.remote.mapper.banner.SaleBannerMapper
import com.garrinia.features.home.remote.mapper.banner.SectionBannerMapper
import com.garrinia.navigation.fragment.Home
import com.garrinia.navigation.fragment.ModuleGroup
import com.garrinia.navigation.type.ProductType
import com.garrinia.ws.model.ProductFamily

/**
 * Maps the modules of a home to domain modules, each by the fragment its typename carries. A
 * premium module keeps no content; a module of no known kind is dropped.
 */
class ModuleMapper internal constructor(
    private val saleBannerMapper: SaleBannerMapper,
    private val sectionBannerMapper: SectionBannerMapper,
    private val categoryBannerMapper: CategoryBannerMapper,
    private val highlightBannerMapper: HighlightBannerMapper,
    private val productBannerMapper: ProductBannerMapper
) {

    /**
     * A null list gives an empty result; modules that map to null are left out, so the result can
     * be shorter than the input.
     */
    fun mapModules(modules: List<Home.Module>?): List<SubNavItem> = modules.orEmpty().mapNotNull(::mapModule)

    /**
     * Maps exactly as mapModules does.
     */
    fun mapSpecialModules(modules: List<Home.Module>?): List<SubNavItem> = mapModules(modules)

    private fun mapModule(module: Home.Module): SubNavItem? {
        // A missing name becomes empty, the colours pass through as they are, and a missing
        // native-ad flag counts as false.
        val name = module.name.orEmpty()
        val primary = module.primaryColor
        val secondary = module.secondaryColor
        val isNativeAd = module.isNativeAd ?: false
        // The type is checked before any fragment is read, so a premium module is never mapped
        // from its fragments.
        if (module.type == ProductType.PREMIUM) return PremiumModule(name, primary, secondary, isNativeAd)
        with(module.fragments) {
            // The fragments are tried in this order and the first non-null one wins; reordering
            // these blocks changes what kind a module carrying several fragments becomes.
            oneDayModule?.let {
                return OneDayBannerModule(name, primary, secondary, isNativeAd, saleBannerMapper.mapBanners(it.banners()))
            }
            sectionBannerModule?.let {
                // The final false marks this banner module as not paginated, unlike the one built
                // below.
                return BannerModule(name, primary, secondary, isNativeAd, sectionBannerMapper.mapBanners(it.banners()), false)
            }
            sectionPaginatedBannerModuleV2?.let {
                val page = it.pageInfo()
                // Without page info there is no progress. Example: page 2 with pageCount 5 gives
                // PaginationProgress(2, true); page 5 of 5 gives (5, false).
                val progress = page?.let { info -> PaginationProgress(info.page, info.page < info.pageCount) }
                val banners = sectionBannerMapper.mapPaginatedBanners(it.banners())
                // The count is the backend's totalCount, or, without page info, the number of
                // banners mapped on this page.
                return BannerModule(name, primary, secondary, isNativeAd, banners, true, progress, page?.totalCount ?: banners.size)
            }
            carouselCategoryModule?.let {
                return CarouselModule(name, primary, secondary, isNativeAd, categoryBannerMapper.mapBanners(it.banners()))
            }
            highlightModuleV2?.let {
                return HighlightModule2(name, primary, secondary, isNativeAd, highlightBannerMapper.mapBanners(it.banners()))
            }
            productSubModuleV2?.let {
                // Product banners that the mapper maps to null are dropped.
                return ProductModule(name, primary, secondary, isNativeAd, it.banners().mapNotNull(productBannerMapper::mapBanner))
            }
            moduleGroup?.let { group ->
                val subModules = group.subModules.mapIndexedNotNull { index, subModule ->
                    val module = (subModule as? ModuleGroup.ModuleSubModule)?.module?.let(::mapModule) ?: return@mapIndexedNotNull null
                    // A link belongs to a module only if it comes right after it: in [module A,
                    // link, module B], A gets the link and B gets none.
                    val link = group.subModules.getOrNull(index + 1) as? ModuleGroup.LinkSubModule
                    // A missing or empty url gives NoRedirect; otherwise the url goes with the
                    // label, or an empty label. The !! calls hold because isNullOrEmpty has just
                    // returned false.
                    val redirect = if (link?.url.isNullOrEmpty()) NoRedirect else LinkRedirect(link!!.url!!, link.label.orEmpty())
                    ModuleGroupModule.SubModule(module, redirect)
                }
                return ModuleGroupModule(name, primary, secondary, isNativeAd, subModules)
            }
            travelSearchButtonModule?.let {
                // A missing title, action label or url becomes an empty string.
                return TravelSearchModule(name, primary, secondary, isNativeAd, it.title.orEmpty(), it.actionLabel.orEmpty(), it.url.orEmpty())
            }
            // Each top product is first rebuilt as a ProductFamily, then converted with
            // toProductFamily.
            topProductsModule?.let { top ->
                return TopProductsModule(name, primary, secondary, isNativeAd, top.products.map { it.toWsProductFamily().toProductFamily() })
            }
        }
        // No fragment matched, so mapModules leaves this module out.
        return null
    }
}

/** A top product of the home query as the shop's product family, as its REST services give one. */
private fun com.garrinia.navigation.fragment.TopProductsModule.Product.toWsProductFamily() = ProductFamily().also {
    // Only these seven fields are copied, with the picture going to mainPictureUrl; every other
    // field keeps the value ProductFamily() starts with.
    it.id = id
    it.operationId = operationId
    it.title = title
    it.brandName = brandName
    it.price = price
    it.retailPrice = retailPrice
    it.mainPictureUrl = pictureUrl
}
