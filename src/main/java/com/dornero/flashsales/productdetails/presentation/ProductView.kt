/*
 * Holds one product page as shown on screen, produced by the mapper and carried inside
 * ProductDetailsState.Success, with display fields, pricing, optional payment, delivery and tax
 * data, other products and the option selection.
 */
package com.dornero.flashsales.productdetails.presentation

import com.dornero.flashsales.core.entity.MultiPaymentInfo
import com.dornero.flashsales.core.entity.PaymentInfo
import com.dornero.flashsales.core.entity.Picto
import com.dornero.flashsales.core.entity.Pricing
import com.dornero.flashsales.core.entity.TaxInfo as Tax2
import com.dornero.flashsales.productdetails.domain.entity.CrossSell
import com.dornero.flashsales.productdetails.domain.entity.SizeGuide
import com.dornero.router.features.flashsales.DeliveryParameter
import com.dornero.router.features.flashsales.PremiumInfo

/**
 * Nullable fields are sections a product may lack; otherProducts and imageUrls are non-null but
 * can be empty.
 */
data class ProductView(
    val id: String,
    val name: String,
    val imageUrls: List<String>,
    val brand: String?,
    val sellerName: String?,
    val pricing: Pricing,
    val crossSell: CrossSell?,
    val otherProducts: List<OtherProduct>,
    val productSheetUrl: String?,
    val selection: SelectionState,
    val payment: PaymentInfo?,
    val multiPayment: MultiPaymentInfo?,
    val deliveryParameter: DeliveryParameter?,
    val picto: Picto?,
    val taxes: List<Tax2>?,
    val saleLogoUrl: String?,
    val sizeGuide: SizeGuide?,
    val premiumInfo: PremiumInfo?
)
