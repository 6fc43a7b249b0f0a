package com.dornero.flashsales.core

import com.dornero.flashsales.core.entity.FiltersParameter
import com.dornero.flashsales.core.entity.ProductInfo
import com.dornero.flashsales.core.entity.SaleDetails
import com.dornero.router.features.flashsales.ProductDetailsParameter

/**
 * Where a flash-sale screen asks its host to go.
 */
sealed interface FlashSaleNavigation {
    data object Back : FlashSaleNavigation
    data class ShowProductInfo(val product: ProductInfo) : FlashSaleNavigation
    data class ProductsCount(val filtersParameter: FiltersParameter) : FlashSaleNavigation
    data class OpenUrl(val url: String) : FlashSaleNavigation
    /** Back to the page under the screen that asks: a sheet closes. */
    data object Destination : FlashSaleNavigation
}

sealed interface FlashSalesAction : FlashSaleNavigation {
    data class OpenProduct(val parameter: ProductDetailsParameter) : FlashSalesAction
    data class SaleInfo(val details: SaleDetails) : FlashSalesAction
}
