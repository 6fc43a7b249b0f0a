/*
 * Models the Home fragment on the HomeResult union as Kotlin sealed types, so a `when` over Home
 * must cover HomeData and OtherHome. HomeData holds a home's identity, links, sub-navigation and
 * modules. Each Module carries its common fields plus a Fragments holder where only the fragment
 * matching its typename is set. Sub-navigation modules follow the same sealed pattern, with
 * SubNavModuleData holding the items.
 */
package com.garrinia.navigation.fragment

import com.garrinia.navigation.type.ProductType

/**
 * GraphQL fragment Home on the HomeResult union: HomeData for a home with its modules and
 * sub-navigation, OtherHome for any other result.
 */
public sealed interface Home {
  public val __typename: String

  public data class HomeData(
    override val __typename: String,
    public val id: String?,
    public val name: String?,
    public val type: String?,
    public val operationCount: String?,
    public val links: HomeLinks?,
    public val subNav: List<SubNavModule>,
    public val modules: List<Module>?,
  ) : Home

  public data class OtherHome(
    override val __typename: String,
  ) : Home

  public sealed interface SubNavModule {
    public val __typename: String
  }

  public data class SubNavModuleData(
    override val __typename: String,
    public val items: List<SubNavItemData>?,
  ) : SubNavModule

  public data class OtherSubNavModule(
    override val __typename: String,
  ) : SubNavModule

  public data class SubNavItemData(
    public val id: String?,
    public val label: String?,
  )

  /**
   * A module of a home; the fragment matching its typename is set in [fragments].
   */
  public data class Module(
    public val __typename: String,
    public val name: String?,
    public val type: ProductType?,
    public val primaryColor: String?,
    public val secondaryColor: String?,
    public val isNativeAd: Boolean?,
    public val fragments: Fragments,
  ) {
    public data class Fragments(
      public val oneDayModule: OneDayModule?,
      public val sectionBannerModule: SectionBannerModule?,
      public val sectionPaginatedBannerModuleV2: SectionPaginatedBannerModuleV2?,
      public val carouselCategoryModule: CarouselCategoryModule?,
      public val highlightModuleV2: HighlightModuleV2?,
      public val productSubModuleV2: ProductSubModuleV2?,
      public val moduleGroup: ModuleGroup? = null,
      public val travelSearchButtonModule: TravelSearchButtonModule? = null,
      public val topProductsModule: TopProductsModule? = null,
    )
  }
}
