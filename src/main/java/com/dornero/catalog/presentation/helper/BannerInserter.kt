/*
 * Inserts marketing banners into a list of catalog elements. Each banner is mapped to a catalog
 * element and its position is clamped. MarketingInsertHelper then adjusts the index using the
 * requested and the resolved column counts, and the element is added. Banners go in one by one, in
 * list order, into a single mutable copy of the products.
 */
package com.dornero.catalog.presentation.helper

import com.dornero.catalog.domain.model.Banner
import com.dornero.catalog.presentation.mapper.BannerMapper
import com.dornero.catalog.ui.adapter.ColumnCount
import com.dornero.catalog.ui.adapter.products.CatalogElement

class BannerInserter(
    private val positionRetriever: MarketingInsertHelper,
    private val spanProvider: ColumnCountResolver,
    private val mapper: BannerMapper
) {

    fun insertBanners(
        columns: ColumnCount,
        products: List<CatalogElement>,
        banners: List<Banner>
    ): List<CatalogElement> = banners.fold(products.toMutableList()) { acc, bannerData ->
        val marketingElement = mapper.toBannerElement(bannerData)
        // The clamp uses the original product count, not the growing accumulator. For example,
        // position 30 with 20 products becomes 20.
        val position = bannerData.position
            .coerceAtMost(maximumValue = products.size)
            .coerceAtLeast(minimumValue = 0)
        acc.apply {
            val realCount = spanProvider.resolveColumnCount(columns)
            add(index = positionRetriever.adjustIndexForColumns(columns.count, realCount.count, position), element = marketingElement)
        }
    }

}
