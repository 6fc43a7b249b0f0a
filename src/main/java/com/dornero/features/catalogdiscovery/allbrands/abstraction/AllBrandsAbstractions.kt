/*
 * Describes the brand index. Each list item may carry a text module, letter-indexed sections of
 * brands, or a flat brand list, and any of the three may be null. A brand has an optional id,
 * title and link and a subscribable flag.
 */
package com.dornero.features.catalogdiscovery.allbrands.abstraction

import com.dornero.features.catalogdiscovery.abstraction.Link

interface AllBrandsListItem {
    val textModule: AllBrandsTextModule?
    val indexedBrandList: IndexedBrandListModule?
    val brandList: BrandListModule?
}

interface AllBrandsTextModule {
    val header: String
    val subHeader: String
}

/**
 * title and link may be null. The index page draws a null title as an empty row and opens nothing
 * when the link is null.
 */
interface AllBrandsListSectionItem {
    val id: String?
    val title: String?
    val link: Link?
    val subscribable: Boolean
}

interface AllBrandsSectionModule {
    val title: String
    val items: List<AllBrandsListSectionItem>
}

interface IndexedBrandListModule {
    val sections: List<AllBrandsSectionModule>
}

interface BrandListModule {
    val items: List<AllBrandsListSectionItem>
}
