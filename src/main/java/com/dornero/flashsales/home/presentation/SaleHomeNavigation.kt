/*
 * Lists the navigation targets the sale home screen can request as a sealed set, so a when over
 * them covers every case.
 */
package com.dornero.flashsales.home.presentation

import com.dornero.flashsales.core.model.SellerInformation
import salehome.CatalogParams
import salehome.DeliveryInfo
import seller.SellerDetails

sealed interface SaleHomeNavigation {

    data class SellerInfo(val seller: SellerInformation) : SaleHomeNavigation

    data class SellerInfoVBI(val seller: SellerDetails) : SaleHomeNavigation

    /**
     * Delivery may be null, so the receiver must handle its absence.
     */
    data class DeliveryInformation(val delivery: DeliveryInfo?) : SaleHomeNavigation

    data class Catalog(val param: CatalogParams) : SaleHomeNavigation
}
