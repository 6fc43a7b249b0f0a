/*
 * Defines the closed set of navigation events the product details screen can emit, each carrying
 * the data its target needs, so a when over them is exhaustive.
 */
package com.dornero.flashsales.productdetails.presentation.model

import com.dornero.flashsales.core.model.SellerInformation
import salehome.DeliveryInfo
import seller.SellerDetails
import crossprice.CrossPriceParams

sealed interface ProductDetailsNavigation {
    data class SellerInfo(val seller: SellerInformation) : ProductDetailsNavigation
    data class ShowCrossPriceInfo(val param: CrossPriceParams) : ProductDetailsNavigation
    /**
     * Carries the tooltip text itself, not parameters to build it.
     */
    data class ShowCrossPriceTooltip(val content: String) : ProductDetailsNavigation
    data class SellerInfoVBI(val seller: SellerDetails) : ProductDetailsNavigation
    /**
     * Delivery may be null, so receivers must handle its absence.
     */
    data class DeliveryInformation(val delivery: DeliveryInfo?) : ProductDetailsNavigation
    data class AgecInformation(val url: String) : ProductDetailsNavigation
    data class ColorVariation(val id: String): ProductDetailsNavigation
}
