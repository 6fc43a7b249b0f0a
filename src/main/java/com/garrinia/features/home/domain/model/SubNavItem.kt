package com.garrinia.features.home.domain.model

/**
 * What every module of a home tells: its name, its two colours (hex, may be absent) and whether
 * it is an advertisement.
 */
interface Module {
    val name: String
    val primaryColor: String?
    val secondaryColor: String?
    val isNativeAd: Boolean
}

/**
 * A module of a home, by what it shows.
 */
sealed class SubNavItem : Module

data class BannerModule(
    override val name: String,
    override val primaryColor: String?,
    override val secondaryColor: String?,
    override val isNativeAd: Boolean,
    val banners: List<Banner2>,
    val isPaginated: Boolean,
    val progress: PaginationProgress? = null,
    val totalCount: Int = banners.size
) : SubNavItem()

data class OneDayBannerModule(
    override val name: String,
    override val primaryColor: String?,
    override val secondaryColor: String?,
    override val isNativeAd: Boolean,
    val banners: List<ProductListBanner>
) : SubNavItem()

data class CarouselModule(
    override val name: String,
    override val primaryColor: String?,
    override val secondaryColor: String?,
    override val isNativeAd: Boolean,
    val banners: List<CategoryBannerModel>
) : SubNavItem()

data class HighlightModule2(
    override val name: String,
    override val primaryColor: String?,
    override val secondaryColor: String?,
    override val isNativeAd: Boolean,
    val banners: List<HighlightBanner2>
) : SubNavItem()

data class ProductModule(
    override val name: String,
    override val primaryColor: String?,
    override val secondaryColor: String?,
    override val isNativeAd: Boolean,
    val banners: List<LargeBanner>
) : SubNavItem()

/**
 * A universe: its sub-modules in order, each with the link of its "see more" button, if any.
 */
data class ModuleGroupModule(
    override val name: String,
    override val primaryColor: String?,
    override val secondaryColor: String?,
    override val isNativeAd: Boolean,
    val subModules: List<SubModule>
) : SubNavItem() {
    data class SubModule(val module: SubNavItem, val redirect: Redirect2)
}

/**
 * The entry to the travel search at [url].
 */
data class TravelSearchModule(
    override val name: String,
    override val primaryColor: String?,
    override val secondaryColor: String?,
    override val isNativeAd: Boolean,
    val title: String,
    val actionLabel: String,
    val url: String
) : SubNavItem()

/**
 * The best-selling product families of a home.
 */
data class TopProductsModule(
    override val name: String,
    override val primaryColor: String?,
    override val secondaryColor: String?,
    override val isNativeAd: Boolean,
    val products: List<ProductFamily2>
) : SubNavItem()

/**
 * A module only members of the premium programme see.
 */
data class PremiumModule(
    override val name: String,
    override val primaryColor: String?,
    override val secondaryColor: String?,
    override val isNativeAd: Boolean
) : SubNavItem()

fun List<SubNavItem>.containsPremium(): Boolean = any { it is PremiumModule }

fun List<SubNavItem>.containsModuleItem(): Boolean = any { it !is PremiumModule }
