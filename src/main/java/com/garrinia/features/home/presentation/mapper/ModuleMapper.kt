/*
 * Maps each domain module of a home to the rows of its list, in module order, through one flatMap
 * in toItems. A module may give several rows (a header, its banners, a footer), or one row. A
 * module-group gives rows for each of its sub-modules, reusing toItems recursively for some kinds.
 * The private helpers build the shared parts of sale and picture banners (BannerInfo, BrandInfo)
 * and the paginated footer. Module colours are hex strings read by Color.parseColor, which throws
 * on a string it cannot read, so one such colour fails the whole mapping.
 */
package com.garrinia.features.home.presentation.mapper

import android.graphics.Color
import com.garrinia.features.home.domain.model.BannerBase
import com.garrinia.features.home.domain.model.BannerModule
import com.garrinia.features.home.domain.model.CampaignBannerModel
import com.garrinia.features.home.domain.model.CarouselModule
import com.garrinia.features.home.domain.model.CountdownCampaignBannerModel
import com.garrinia.features.home.domain.model.HighlightModule2
import com.garrinia.features.home.domain.model.Module
import com.garrinia.features.home.domain.model.ModuleGroupModule
import com.garrinia.features.home.domain.model.NoRedirect
import com.garrinia.features.home.domain.model.OneDayBannerModule
import com.garrinia.features.home.domain.model.PremiumModule
import com.garrinia.features.home.domain.model.ProductModule
import com.garrinia.features.home.domain.model.ProductListBanner
import com.garrinia.features.home.domain.model.SplitBannerModel
import com.garrinia.features.home.domain.model.SubNavItem
import com.garrinia.features.home.domain.model.TopProductsModule
import com.garrinia.features.home.domain.model.TravelSearchModule
import com.garrinia.features.home.presentation.model.BannerImage
import com.garrinia.features.home.presentation.model.BannerInfo
import com.garrinia.features.home.presentation.model.BrandInfo
import com.garrinia.features.home.presentation.model.ColorKeyedItem
import com.garrinia.features.home.presentation.model.CountdownBannerModel
import com.garrinia.features.home.presentation.model.HighlightBannerItem
import com.garrinia.features.home.presentation.model.HighlightModule
import com.garrinia.features.home.presentation.model.HomeModule
import com.garrinia.features.home.presentation.model.ImageBannerItem
import com.garrinia.features.home.presentation.model.LargeBannerItem
import com.garrinia.features.home.presentation.model.LastPagePaginatedModule
import com.garrinia.features.home.presentation.model.OneDayBanner
import com.garrinia.features.home.presentation.model.PremiumMessage
import com.garrinia.features.home.presentation.model.SalesSubmoduleHeader
import com.garrinia.features.home.presentation.model.SubCategoryBannerItem
import com.garrinia.features.home.presentation.model.SubmoduleRedirectModel
import com.garrinia.features.home.presentation.model.TextBannerItem
import com.garrinia.features.home.presentation.model.TopProductsItem
import com.garrinia.features.home.presentation.model.TravelSearchButtonModel
import com.garrinia.features.home.presentation.model.UniverseModuleModel
import com.garrinia.features.home.presentation.model.UniverseSubmoduleModel
import com.garrinia.features.home.presentation.singlehome.DisplayableItem

/**
 * Turns a home's modules into the items of its list, module after module, in their order.
 */
class ModuleMapper {

    /**
     * A one-day module gives its header and then a single carousel row; a banner module gives a
     * header, one row per banner, then the footer when there is more to load.
     */
    fun toItems(modules: List<SubNavItem>): List<DisplayableItem> = modules.flatMap { module ->
        when (module) {
            is OneDayBannerModule -> listOf(SalesSubmoduleHeader(module.name), HomeModule(module.name, module.banners.map { toSaleBanner(it, module) }))
            is BannerModule -> listOf(module.toHeader()) + module.banners.map { banner ->
                when (banner) {
                    is ProductListBanner -> toSaleBanner(banner, module)
                    is CampaignBannerModel -> ImageBannerItem(toBannerInfo(banner.base, "", module), module.toBrandInfo(), banner.redirect, banner.base.buttonLabel)
                    is CountdownCampaignBannerModel -> CountdownBannerModel(
                        ImageBannerItem(toBannerInfo(banner.base, "", module), module.toBrandInfo(), banner.redirect, banner.base.buttonLabel),
                        banner.countdownTitle.orEmpty(),
                        banner.endDate ?: java.util.Date()
                    )
                    is SplitBannerModel -> TextBannerItem(
                        toBannerInfo(banner.base, banner.imageUrl, module), module.toBrandInfo(), banner.leftSide, banner.rightSide, BannerImage(banner.imageUrl)
                    )
                }
            } + module.toFooter()
            is HighlightModule2 -> listOf(
                HighlightModule(
                    module.name,
                    module.banners.map {
                        // Only the redirect's link is kept; the row's own colours stay null.
                        HighlightBannerItem(it.id, it.title, it.subTitle, it.imageUrl, it.redirect.link, it.label, null, null)
                    },
                    module.primaryColor?.let(Color::parseColor),
                    null,
                    false
                )
            )
            is ProductModule -> listOf(
                UniverseSubmoduleModel.ProductSubmodule(
                    module.name,
                    module.banners.map {
                        // A missing product id, sale id or image becomes an empty string.
                        LargeBannerItem(
                            it.productId.orEmpty(), it.operationId.orEmpty(), it.imageUrl.orEmpty(), it.brand, it.name,
                            it.salePrice, it.retailPrice, it.discountLabel
                        )
                    }
                )
            )
            is CarouselModule -> listOf(
                UniverseModuleModel(module.name, toCategoryBanners(module), module.primaryColor?.let(Color::parseColor))
            )
            is ModuleGroupModule -> module.subModules.flatMap { subModule ->
                val button = UniverseSubmoduleModel.Button(subModule.redirect.text, subModule.redirect.link)
                // Carousel, product and highlight sub-modules get the group entry's button; any
                // other kind of sub-module maps as a top-level module would, with no button and no
                // redirect row.
                val item = when (val inner = subModule.module) {
                    is CarouselModule -> UniverseSubmoduleModel.SubmoduleItem(
                        inner.name, inner.primaryColor?.let(Color::parseColor), toCategoryBanners(inner), button
                    )
                    is ProductModule -> (toItems(listOf(inner)).single() as UniverseSubmoduleModel.ProductSubmodule).copy(button = button)
                    is HighlightModule2 -> (toItems(listOf(inner)).single() as HighlightModule).let {
                        // The recursive mapping of a single HighlightModule2 always yields exactly
                        // one HighlightModule, which makes the cast hold. Its banners are reused,
                        // but the text colour comes from the inner module's secondary colour, and
                        // the background colour is left out.
                        UniverseSubmoduleModel.HighlightSubmodule(it.name, it.banners, HighlightModule.Colors(inner.secondaryColor?.let(Color::parseColor), null), false, button)
                    }
                    else -> return@flatMap toItems(listOf(inner))
                }
                // A SubmoduleRedirectModel row follows the item only when the sub-module leads
                // somewhere. Any redirect class other than the NoRedirect object, even one with an
                // empty link, counts.
                listOf(item) + if (subModule.redirect != NoRedirect) listOf(SubmoduleRedirectModel(item)) else emptyList()
            }
            is TopProductsModule -> listOf(TopProductsItem(module.name, module.products))
            is TravelSearchModule -> listOf(TravelSearchButtonModel(module.title, module.actionLabel, module.url))
            is PremiumModule -> listOf(
                PremiumMessage(module.name, module.primaryColor?.let { PremiumMessage.MemberColors(PremiumMessage.Colors(it), PremiumMessage.Colors(it)) })
            )
            else -> emptyList()
        }
    }

    /**
     * The index is the banner's position within its own carousel, starting at 0.
     */
    private fun toCategoryBanners(module: CarouselModule) =
        module.banners.mapIndexed { index, banner ->
            SubCategoryBannerItem(banner.id, banner.label, "", banner.redirect.link, null, index, 0)
        }

    /**
     * The picture is imageUrl unless that is null or empty, in which case it is imageUrlMobile;
     * the later image argument keeps the raw imageUrl, which may be empty.
     */
    private fun toSaleBanner(banner: ProductListBanner, module: Module) =
        OneDayBanner(
            toBannerInfo(banner.base, banner.imageUrl.orEmpty().ifEmpty { banner.imageUrlMobile }, module),
            module.toBrandInfo(),
            banner.startDate,
            banner.endDate,
            banner.base.subTitle,
            false,
            true,
            true,
            "",
            0,
            true,
            "",
            banner.imageUrl.orEmpty(),
            "",
            banner.campaignLabel,
            0,
            0
        )

    /**
     * Tags hold the category label only when it is not empty, so an empty label gives an empty
     * list.
     */
    private fun toBannerInfo(base: BannerBase, imageUrl: String, module: Module) =
        BannerInfo(
            imageUrl,
            true,
            "",
            base.title,
            base.categoryLabel,
            "",
            null,
            listOfNotNull(base.categoryLabel.takeIf { it.isNotEmpty() }),
            module.name,
            base.id.toInt()
        )

    /**
     * Under a paginated module whose backend holds more pages: how many of its sales are shown
     * and the button that loads its next page.
     */
    private fun BannerModule.toFooter(): List<DisplayableItem> {
        // A footer is shown only when the module is paginated, has progress and its backend has a
        // next page. For example, 20 banners of 50 give "20 of 50 sales", 40 percent, and with 2
        // pages loaded the button asks for page 3. Integer division rounds down (1 of 3 gives 33),
        // and a total of 0 shows 100 rather than dividing by zero.
        val progress = progress?.takeIf { isPaginated && it.hasNextPage } ?: return emptyList()
        return listOf(
            LastPagePaginatedModule.Footer(
                name,
                LastPagePaginatedModule.Label("${banners.size} of $totalCount sales", "See more sales"),
                primaryColor?.let(Color::parseColor) ?: Color.BLACK,
                if (totalCount > 0) banners.size * 100 / totalCount else 100,
                false,
                progress.loadedPages + 1L
            )
        )
    }

    /**
     * The header takes the module's name as its title, with an empty subtitle and no theme.
     */
    private fun Module.toHeader() = ColorKeyedItem(name, "", null, toBrandInfo())

    private fun Module.toBrandInfo() =
        BrandInfo(primaryColor?.let(Color::parseColor), secondaryColor?.let(Color::parseColor))
}
