/*
 * Closed set of product-page user actions that ProductPageTracker.trackEvent turns into analytics
 * events, with one branch for every subtype, so a new subtype needs a matching branch there before
 * it is reported.
 */
package com.dornero.flashsales.productdetails.tracking

import com.dornero.flashsales.productdetails.domain.entity.Product
import com.dornero.flashsales.productdetails.presentation.OtherProduct

sealed class ProductPageEvent {
    object AddToCartEvent : ProductPageEvent()
    object OpenDeliveryInfoEvent : ProductPageEvent()
    object CloseDeliveryInfoEvent : ProductPageEvent()
    object ReturnPolicyEvent : ProductPageEvent()
    object ReadMoreEvent : ProductPageEvent()
    object PreviousArrowsEvent : ProductPageEvent()
    object NextArrowsEvent : ProductPageEvent()
    /**
     * Only this and OtherProductEvent carry the clicked item, whose details and list position get
     * reported.
     */
    data class CrossSellEvent(val product: Product) : ProductPageEvent()
    data class OtherProductEvent(val otherProduct: OtherProduct) : ProductPageEvent()
    object SizeGuideEvent : ProductPageEvent()
    object CreateBrandAlertEvent : ProductPageEvent()
}
