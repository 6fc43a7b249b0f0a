/*
 * Turns the Homes JSON response into HomesQuery.Data in two passes. Data.fromJson first reads
 * every top-level field into generic maps, lists and scalars through NullableAnyAdapter. Private
 * builders then walk those maps. Each builder switches on the object's __typename to pick a
 * concrete class, falling back to an "other" or AsBanner variant for any other typename. Modules
 * recurse through module and subModule. Each section banner is read three ways at once, as sale,
 * campaign and split banner. Small map extensions do the casts and conversions, so a value of an
 * unexpected JSON type throws a ClassCastException while building.
 */
package com.garrinia.navigation.query.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garrinia.navigation.fragment.BannerCategory
import com.garrinia.navigation.fragment.BrandName
import com.garrinia.navigation.fragment.CampaignBanner
import com.garrinia.navigation.fragment.CarouselCategoryModule
import com.garrinia.navigation.fragment.ModuleGroup
import com.garrinia.navigation.fragment.TravelSearchButtonModule
import com.garrinia.navigation.fragment.TopProductsModule
import com.garrinia.navigation.fragment.CategoryBanner
import com.garrinia.navigation.fragment.HighlightBanner
import com.garrinia.navigation.fragment.HighlightModuleV2
import com.garrinia.navigation.fragment.Home
import com.garrinia.navigation.fragment.HomeLinks
import com.garrinia.navigation.fragment.HomeLinksSource
import com.garrinia.navigation.fragment.HomeWithoutModules
import com.garrinia.navigation.fragment.LinkFragment
import com.garrinia.navigation.fragment.OneDayModule
import com.garrinia.navigation.fragment.ProductBannerV2
import com.garrinia.navigation.fragment.ProductSubModuleV2
import com.garrinia.navigation.fragment.RedirectFragment
import com.garrinia.navigation.fragment.SaleBanner
import com.garrinia.navigation.fragment.SectionBannerFragment
import com.garrinia.navigation.fragment.SectionBannerModule
import com.garrinia.navigation.fragment.SectionPaginatedBannerModuleV2
import com.garrinia.navigation.fragment.SpecialHome
import com.garrinia.navigation.fragment.SplitBanner
import com.garrinia.navigation.query.HomesQuery
import com.garrinia.navigation.type.ProductType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads the Homes query's response: each object is read by the selection it answers, a fragment
 * on a union by the object's __typename.
 */
public object HomesQuery_ResponseAdapter {
  public object Data : Adapter<HomesQuery.Data> {
    /**
     * Never calls beginObject or endObject, so the reader must already be inside the data object.
     * Values are stored by key, so field order does not matter and a repeated key keeps its last
     * value.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomesQuery.Data {
      val data = mutableMapOf<String, Any?>()
      while (reader.hasNext()) {
        data[reader.nextName()] = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
      }
      return HomesQuery.Data(
        query = data.objects("query")?.map {
          HomesQuery.QueryItem(it.typename(), HomesQuery.QueryItem.Fragments(homeWithoutModules(it)))
        },
        home = data.obj("home")?.let(::home),
        specialHome = data.obj("specialHome")?.let(::specialHome)
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomesQuery.Data) {
      // Writing is not supported; this adapter only decodes responses.
      throw UnsupportedOperationException("HomesQuery.Data is only read")
    }
  }

  /**
   * Only ModulesHome and CatalogHome carry fields; any other typename keeps just its typename.
   * Modules here are classified by typename alone: ModuleItem keeps its product type, ModuleGroup
   * keeps the kinds of its sub-modules, and all other modules become OtherModule.
   */
  private fun homeWithoutModules(map: Map<String, Any?>): HomeWithoutModules = when (val typename = map.typename()) {
    "ModulesHome" -> HomeWithoutModules.ModulesHome(
      typename, map.string("id"), map.string("name"), map.string("type"), map.string("operationCount"),
      map.obj("links")?.let(::links),
      map.objects("modules")?.map { module ->
        when (val moduleTypename = module.typename()) {
          "ModuleItem" -> HomeWithoutModules.ModuleItem(moduleTypename, ProductType.safeValueOf(module.string("type")))
          "ModuleGroup" -> HomeWithoutModules.ModuleGroup(moduleTypename, module.objects("subModules")?.map {
            // Only "LinkSubModule" is told apart; every other sub-module becomes OtherSubModule
            // with its typename.
            if (it.typename() == "LinkSubModule") HomeWithoutModules.LinkSubModule(it.typename())
            else HomeWithoutModules.OtherSubModule(it.typename())
          })
          else -> HomeWithoutModules.OtherModule(moduleTypename)
        }
      }
    )
    "CatalogHome" -> HomeWithoutModules.CatalogHome(
      typename, map.string("id"), map.string("name"), map.string("type"), map.string("operationCount"),
      map.obj("links")?.let(::links)
    )
    else -> HomeWithoutModules.OtherHome(typename)
  }

  /**
   * subNav goes through orEmpty, so a missing subNav becomes an empty list, while a missing
   * modules stays null.
   */
  private fun home(map: Map<String, Any?>): Home = when (val typename = map.typename()) {
    "HomeData" -> Home.HomeData(
      typename, map.string("id"), map.string("name"), map.string("type"), map.string("operationCount"),
      map.obj("links")?.let(::links),
      map.objects("subNav").orEmpty().map { subNav ->
        if (subNav.typename() == "SubNavModuleData") {
          // A missing items list stays null. Each item keeps only its id and label.
          Home.SubNavModuleData(subNav.typename(), subNav.objects("items")?.map { Home.SubNavItemData(it.string("id"), it.string("label")) })
        } else {
          Home.OtherSubNavModule(subNav.typename())
        }
      },
      map.objects("modules")?.map(::module)
    )
    else -> Home.OtherHome(typename)
  }

  /**
   * Reads the same header fields as home but has no subNav. Its modules go through the same module
   * builder.
   */
  private fun specialHome(map: Map<String, Any?>): SpecialHome = when (val typename = map.typename()) {
    "SpecialHomeData" -> SpecialHome.SpecialHomeData(
      typename, map.string("id"), map.string("name"), map.string("type"), map.string("operationCount"),
      map.obj("links")?.let(::links), map.objects("modules")?.map(::module)
    )
    else -> SpecialHome.OtherSpecialHome(typename)
  }

  /**
   * Always returns a HomeLinks once called; each of the two links is null when its object is
   * absent.
   */
  private fun links(map: Map<String, Any?>) = HomeLinks(
    HomeLinks.Fragments(
      HomeLinksSource(
        map.obj("firstLink")?.let { HomeLinksSource.FirstLinkSource(it.string("url"), it.string("label")) },
        map.obj("secondLink")?.let { HomeLinksSource.SecondLinkSource(it.string("url"), it.string("label")) }
      )
    )
  )

  /**
   * Every module gets the common header fields and a Fragments object in which at most one field
   * is set. The field set is the one whose typename matches, because the typenames compared are
   * all distinct. For example, typename "OneDayModule" with three banners gives oneDayModule
   * holding three sale banners, and every other fragment is null. An unrecognised typename leaves
   * all fragments null. Banners are read once, through orEmpty, so a module with no banners key
   * gets an empty list.
   */
  private fun module(map: Map<String, Any?>): Home.Module {
    val typename = map.typename()
    val banners = map.objects("banners").orEmpty()
    return Home.Module(
      typename, map.string("name"), ProductType.safeValueOf(map.string("type")),
      map.string("primaryColor"), map.string("secondaryColor"), map["isNativeAd"] as Boolean?,
      Home.Module.Fragments(
        oneDayModule = if (typename == "OneDayModule") OneDayModule(banners.map { OneDayModule.Banner(OneDayModule.Banner.Fragments(saleBanner(it))) }) else null,
        sectionBannerModule = if (typename == "SectionBannerModule") SectionBannerModule(banners.map { SectionBannerModule.Banner(SectionBannerModule.Banner.Fragments(sectionBanner(it))) }) else null,
        sectionPaginatedBannerModuleV2 = if (typename == "SectionPaginatedBannerModuleV2") {
          SectionPaginatedBannerModuleV2(
            banners.map { SectionPaginatedBannerModuleV2.Banner(SectionPaginatedBannerModuleV2.Banner.Fragments(sectionBanner(it))) },
            map.obj("pageInfo")?.let { SectionPaginatedBannerModuleV2.PageInfo(it.int("page") ?: 1, it.int("pageCount") ?: 1, it.int("totalCount") ?: banners.size) }
          )
        } else null,
        carouselCategoryModule = if (typename == "CarouselCategoryModule") CarouselCategoryModule(banners.map { CarouselCategoryModule.Banner(CarouselCategoryModule.Banner.Fragments(categoryBanner(it))) }) else null,
        highlightModuleV2 = if (typename == "HighlightModuleV2") HighlightModuleV2(banners.map { HighlightModuleV2.Banner(HighlightModuleV2.Banner.Fragments(highlightBanner(it))) }) else null,
        productSubModuleV2 = if (typename == "ProductSubModuleV2") ProductSubModuleV2(banners.map { ProductSubModuleV2.Banner(ProductSubModuleV2.Banner.Fragments(productBanner(it))) }) else null,
        moduleGroup = if (typename == "ModuleGroup") ModuleGroup(map.objects("subModules").orEmpty().map(::subModule)) else null,
        travelSearchButtonModule = if (typename == "TravelSearchButtonModule") {
          TravelSearchButtonModule(map.string("title"), map.string("actionLabel"), map.string("url"))
        } else null,
        topProductsModule = if (typename == "TopProductsModule") TopProductsModule(map.objects("products").orEmpty().map(::topProduct)) else null
      )
    )
  }

  /**
   * Only "LinkSubModule" becomes a link, with its label and url. Any other sub-module is read as a
   * full module.
   */
  private fun subModule(map: Map<String, Any?>): ModuleGroup.SubModule =
    if (map.typename() == "LinkSubModule") ModuleGroup.LinkSubModule(map.string("label"), map.string("url"))
    else ModuleGroup.ModuleSubModule(module(map))

  /**
   * Reads the same map three times, once per union. At most one reading gives its full variant.
   * For example, a "SplitBanner" object yields AsBanner for sale, AsBanner for campaign and
   * AsSplitBanner for split.
   */
  private fun sectionBanner(map: Map<String, Any?>) =
    SectionBannerFragment(SectionBannerFragment.Fragments(saleBanner(map), campaignBanner(map), splitBanner(map)))

  private fun saleBanner(map: Map<String, Any?>): SaleBanner {
    val typename = map.typename()
    if (typename != "SaleBanner") return SaleBanner.AsBanner(typename)
    // Any mediaUrls typename other than DesktopMediaUrls, including an unknown one, is read as
    // mobile.
    val mediaUrls = map.obj("mediaUrls")?.let {
      if (it.typename() == "DesktopMediaUrls") SaleBanner.AsDesktopMediaUrls(it.string("url"), it.string("socialUrl"))
      else SaleBanner.AsMobileMediaUrls(it.string("url"), it.string("socialUrl"))
    }
    // Arguments are positional, so their order must match the AsSaleBanner constructor.
    return SaleBanner.AsSaleBanner(
      typename, map.string("id"), category(map), map.string("title"), map.string("subtitle"), map.string("buttonText"),
      products(map), map.int("priority"), map.date("beginDate"), map.date("endDate"), map.string("label"),
      map["isDefault"] as Boolean?, map["alignBottom"] as Boolean?, map.string("imageUrl"), map.string("maleBrands"),
      map.int("nbProducts"), map["hasSpecificDates"] as Boolean?, map.string("displayedDate"), mediaUrls,
      map.int("imagePosition"), map.int("imageProducts")
    )
  }

  private fun campaignBanner(map: Map<String, Any?>): CampaignBanner {
    val typename = map.typename()
    if (typename != "CampaignBanner") return CampaignBanner.AsBanner(typename)
    // Dates in the countdown go through the same date parsing as sale banners.
    return CampaignBanner.AsCampaignBanner(
      typename, map.string("id"), category(map), map.string("title"), map.string("subtitle"), map.string("buttonText"),
      products(map), map.int("priority"), redirect(map), map.string("label"),
      map.obj("countdown")?.let { CampaignBanner.CountDown(it.string("text"), it.date("beginDate"), it.date("endDate")) }
    )
  }

  private fun splitBanner(map: Map<String, Any?>): SplitBanner {
    val typename = map.typename()
    if (typename != "SplitBanner") return SplitBanner.AsBanner(typename)
    // Builds a Side for the given key. A missing side or redirect still yields a Side whose
    // LinkFragment wraps null.
    val side = { name: String ->
      SplitBanner.Side(SplitBanner.Side.Fragments(LinkFragment(map.obj(name)?.obj("redirect")?.let(::redirectFragment))))
    }
    return SplitBanner.AsSplitBanner(
      typename, map.string("id").orEmpty(), map.obj("category")?.let { CategoryBanner.Category(it.string("name")) },
      map.string("subtitle"), map.string("buttonText"), map.string("label"), map.int("position") ?: 0,
      side("leftSide"), side("rightSide"), map.string("imageUrl")
    )
  }

  private fun categoryBanner(map: Map<String, Any?>): CategoryBanner {
    val typename = map.typename()
    if (typename != "CategoryBanner") return CategoryBanner.AsBanner(typename)
    return CategoryBanner.AsCategoryBanner(
      typename, map.string("id"), map.obj("category")?.let { CategoryBanner.Category(it.string("name")) },
      map.string("subtitle"), map.string("buttonText"), redirect(map)
    )
  }

  private fun highlightBanner(map: Map<String, Any?>): HighlightBanner {
    val typename = map.typename()
    if (typename != "HighlightBanner") return HighlightBanner.AsBanner(typename)
    return HighlightBanner.AsHighlightBanner(
      typename, map.string("id"), map.obj("category")?.let { CategoryBanner.Category(it.string("name")) },
      map.string("title"), map.string("subtitle"), map.string("buttonText"), redirect(map), map.int("position"),
      map.string("imageUrl")
    )
  }

  private fun productBanner(map: Map<String, Any?>): ProductBannerV2 {
    val typename = map.typename()
    if (typename != "ProductBannerV2") return ProductBannerV2.AsBanner(typename)
    // Missing values get defaults: stock becomes false, price and retailPrice become 0.0, and
    // position and priority become 0. Any JSON number is widened to Double, so 12 reads as 12.0.
    return ProductBannerV2.AsProductBannerV2(
      typename, map.int("position") ?: 0, map.string("size"), map.string("productId"),
      map.obj("image")?.let { ProductBannerV2.Image(it.string("url")) }, map.string("operationCode"),
      map["stock"] as Boolean? ?: false, (map["price"] as Number?)?.toDouble() ?: 0.0, map.string("subtitle"),
      map.obj("brand")?.let { ProductBannerV2.Brand(ProductBannerV2.Brand.Fragments(BrandName(it.string("name")))) },
      (map["retailPrice"] as Number?)?.toDouble() ?: 0.0, map.string("discount"), map.int("priority") ?: 0
    )
  }

  /**
   * Ids default to 0 and prices to 0f. Prices are narrowed to Float, which can round large or very
   * precise values.
   */
  private fun topProduct(map: Map<String, Any?>) = TopProductsModule.Product(
    map.int("id") ?: 0, map.int("operationId") ?: 0, map.string("title"), map.string("brandName"),
    (map["price"] as Number?)?.toFloat() ?: 0f, (map["retailPrice"] as Number?)?.toFloat() ?: 0f, map.string("pictureUrl")
  )

  /**
   * Shared by sale and campaign banners; keeps the category's name and rank.
   */
  private fun category(map: Map<String, Any?>) = map.obj("category")?.let {
    SaleBanner.Category(SaleBanner.Category.Fragments(BannerCategory(it.string("name"), it.int("rank"))))
  }

  @Suppress("UNCHECKED_CAST")
  private fun products(map: Map<String, Any?>) = map.obj("products")?.let { products ->
    SaleBanner.Products((products["ids"] as List<Any?>?).orEmpty().map { (it as Number).toLong() })
  }

  private fun redirect(map: Map<String, Any?>) = map.obj("redirect")?.let {
    CampaignBanner.Redirect(CampaignBanner.Redirect.Fragments(redirectFragment(it)))
  }

  /**
   * The redirect object must carry __typename, because typename() casts it to String.
   */
  private fun redirectFragment(map: Map<String, Any?>) = RedirectFragment(map.typename(), map.string("link"), map.string("text"))

  /**
   * A missing __typename fails the cast and throws. Every builder relies on this key.
   */
  private fun Map<String, Any?>.typename(): String = this["__typename"] as String

  /**
   * Any non-null value is turned to text, so a numeric id such as 42 reads as "42".
   */
  private fun Map<String, Any?>.string(name: String): String? = this[name]?.toString()

  /**
   * Fractions are dropped, so 3.9 reads as 3.
   */
  private fun Map<String, Any?>.int(name: String): Int? = (this[name] as Number?)?.toInt()

  /**
   * The pattern has no zone, so the time is taken in the default time zone. Text after the
   * seconds, such as a fraction or zone suffix, is ignored. Text that does not match the pattern
   * throws ParseException.
   */
  private fun Map<String, Any?>.date(name: String): Date? =
    string(name)?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(it) }

  /**
   * The cast checks only that the value is a Map; keys and values are trusted as they come.
   */
  @Suppress("UNCHECKED_CAST")
  private fun Map<String, Any?>.obj(name: String): Map<String, Any?>? = this[name] as Map<String, Any?>?

  @Suppress("UNCHECKED_CAST")
  private fun Map<String, Any?>.objects(name: String): List<Map<String, Any?>>? = this[name] as List<Map<String, Any?>>?
}
