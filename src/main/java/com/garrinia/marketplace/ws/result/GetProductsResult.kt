package com.garrinia.marketplace.ws.result

import com.garrinia.marketplace.catalog.filters.model.CatalogFilter
import com.garrinia.marketplace.catalog.repository.Addons
import com.garrinia.marketplace.catalog.repository.CatalogMeta
import com.garrinia.marketplace.catalog.repository.LegalInfo
import com.garrinia.marketplace.catalog.repository.Sort

/** One page of a marketplace catalogue (3.0/mkt/get…products): the catalogue's meta, sorts, filters, add-ons and legal link, and the page's products. */
class GetProductsResult(val datas: Datas?) {

    class Datas(
        val meta: CatalogMeta?,
        val sorts: List<Sort>?,
        val filters: List<CatalogFilter>?,
        val addons: Addons?,
        val legal: LegalInfo?,
        val products: List<WsProduct>?
    )

    /** A product of the page, as the service sends it. */
    class WsProduct(
        val productId: String,
        val title: String?,
        val sortOrder: Int?,
        val isAvailable: Boolean?,
        val category: String?,
        val currency: String?,
        val color: String?,
        val size: String?,
        val price: Double?,
        val discount: Int?,
        val featured: Boolean?,
        val isNew: Boolean?,
        val isSoldOut: Boolean?,
        val hasVideo: Boolean?,
        val isPromo: Boolean?,
        val images: List<String>?
    )
}
