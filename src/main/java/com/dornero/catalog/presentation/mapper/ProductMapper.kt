/*
 * Converts catalog domain products into CatalogElement.Product items and builds flash-sales
 * navigation and tracking payloads from them. The product-detail action, the positional product
 * info and the sale info all read the same CatalogParameter. Its source is turned into a name
 * through toTrackingSource and sourceName. Catalog positions are counted among Product elements
 * only, ignoring banners, spacers and headers.
 */
package com.dornero.catalog.presentation.mapper

import com.dornero.catalog.domain.entity.CatalogEntity
import com.dornero.catalog.domain.model.CatalogProduct
import com.dornero.catalog.ui.adapter.ColumnCount
import com.dornero.catalog.ui.adapter.products.CatalogElement
import com.dornero.catalog.ui.adapter.products.CatalogPage
import com.dornero.flashsales.core.FlashSalesAction
import com.dornero.flashsales.core.entity.PositionalInfo
import com.dornero.flashsales.core.entity.ProductInfo
import com.dornero.flashsales.core.entity.SaleDetails
import com.dornero.flashsales.core.tracking.SaleInfoMapper
import com.dornero.flashsales.core.tracking.toTrackingSource
import com.dornero.router.features.flashsales.CatalogParameter
import com.dornero.router.features.flashsales.ProductDetailsParameter
import com.dornero.router.features.flashsales.sourceName

class ProductMapper(private val saleInfoMapper: SaleInfoMapper) {

    fun toProductElements(items: List<CatalogProduct>, cardTrackingEnabled: Boolean) = items.map { it.toProductElement(cardTrackingEnabled) }

    /**
     * A value that matches no entry's count falls back to TWO.
     */
    fun findColumnCountByValue(value: Int) = ColumnCount.values().firstOrNull { it.count == value } ?: ColumnCount.TWO

    fun toProductIds(catalogElements: List<CatalogElement>) = catalogElements.filterIsInstance<CatalogElement.Product>().map { it.id }

    /**
     * The id set becomes a list in the set's iteration order. The discount category is passed as
     * its raw value or null.
     */
    fun toFlashSalesEntity(product: CatalogElement.Product, catalogParameter: CatalogParameter, productIds: Set<String>) = FlashSalesAction.OpenProduct(
        ProductDetailsParameter(
            currentProductId = product.id,
            productIds = productIds.toList(),
            discountCategory = catalogParameter.discountCategory?.value,
            displayMode = catalogParameter.sale,
            saleId = catalogParameter.saleId,
            brand = sourceName(toTrackingSource(catalogParameter.source))
        )
    )

    /**
     * Needs at least one media, because first() throws NoSuchElementException on an empty list.
     * Products built here may carry an empty list through orEmpty.
     */
    fun toProductInfo(product: CatalogElement.Product, discountCategory: String?, catalogParameter: CatalogParameter, products: List<CatalogElement>) = ProductInfo(
        id = product.id,
        pricing = product.pricing,
        firstMediaUrl = product.medias.first().url,
        brandName = product.brandName,
        discountCategory = discountCategory,
        positionalInfo = products.filterIsInstance<CatalogElement.Product>().indexOf(product).toPositionInfo(catalogParameter)
    )

    /**
     * The receiver is the indexOf result. indexOf matches by equals and gives -1 when the product
     * is absent, and that value goes into PositionalInfo unchanged, together with a constant true
     * and null.
     */
    private fun Int.toPositionInfo(parameters: CatalogParameter) = PositionalInfo(
        parameters.saleId,
        parameters.sale,
        true,
        this,
        sourceName(toTrackingSource(parameters.source)),
        null
    )

    fun toCatalogParameterInfo(parameter: CatalogParameter) = ProductInfoState(
        saleId = parameter.saleId,
        discountCategory = parameter.discountCategory?.value,
        categoryId = parameter.sale.categoryId
    )

    fun toSaleInfo(catalogParameter: CatalogParameter) = FlashSalesAction.SaleInfo(
        SaleDetails(
            category = saleInfoMapper.map(catalogParameter.sale),
            brand = sourceName(toTrackingSource(catalogParameter.source)),
            colors = null
        )
    )

    /**
     * The total is copied from the entity, independent of how many items it holds.
     */
    fun toCatalogPage(catalogEntity: CatalogEntity, cardTrackingEnabled: Boolean) = CatalogPage(
        productList = toProductElements(catalogEntity.items, cardTrackingEnabled),
        total = catalogEntity.total
    )

    /**
     * The domain name becomes brandName, and null medias become an empty list.
     */
    private fun CatalogProduct.toProductElement(cardTrackingEnabled: Boolean) = CatalogElement.Product(
        picto = picto,
        medias = medias.orEmpty(),
        id = id,
        brandName = name,
        pricing = pricing,
        cardTrackingEnabled = cardTrackingEnabled,
        filters = filters,
        brand = brand
    )

}
