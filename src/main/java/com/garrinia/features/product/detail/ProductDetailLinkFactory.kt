/*
 * Builds product detail links from a family and its display data, filling unspecified options with
 * defaults. Each builder funnels into createLink, which first registers the family in the shared
 * ProductFamilyStore and then puts only the family's id, not the family object, into the
 * parameter.
 */
package com.garrinia.features.product.detail

import com.garrinia.datasource.ProductFamilyStore
import com.garrinia.features.product.base.model.ProductDetailData
import com.garrinia.model.ArianeInfo
import com.garrinia.ws.model.ProductFamily
import com.garrinia.ws.model.ProductFamilySearch

object ProductDetailLinkFactory {

    @JvmStatic
    fun createLink(
        productDetailData: ProductDetailData,
        productFamily: ProductFamily,
        arianeInfo: ArianeInfo? = null,
        isFromCrossSell: Boolean = false,
        filteredFamilies: List<ProductFamilySearch>? = null,
        fromCatalog: Boolean = false,
        fromPosition: Int = -1
    ): ProductDetailActivityLink {
        ProductFamilyStore.getInstance().addOrReplaceFamily(productFamily)
        val parameter = ProductDetailActivityParameter(
            productFamily.id,
            productDetailData,
            arianeInfo,
            filteredFamilies,
            isFromCrossSell,
            fromCatalog,
            fromPosition
        )
        return ProductDetailActivityLink(parameter)
    }

    /**
     * Fixed-arity entry point that leaves the cross-sell and catalog flags false, the filters null
     * and the position at -1.
     */
    @JvmStatic
    fun createDefaultLink(
        productDetailData: ProductDetailData,
        productFamily: ProductFamily,
        arianeInfo: ArianeInfo?
    ): ProductDetailActivityLink {
        return createLink(
            productDetailData,
            productFamily,
            arianeInfo
        )
    }

    /**
     * Also leaves fromPosition at -1.
     */
    @JvmStatic
    fun createLinkWithFilters(
        productDetailData: ProductDetailData,
        productFamily: ProductFamily,
        arianeInfo: ArianeInfo?,
        isFromCrossSell: Boolean,
        filteredFamilies: List<ProductFamilySearch>?,
        fromCatalog: Boolean
    ): ProductDetailActivityLink {
        return createLink(
            productDetailData,
            productFamily,
            arianeInfo,
            isFromCrossSell,
            filteredFamilies,
            fromCatalog
        )
    }
}
