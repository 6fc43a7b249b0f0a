package com.garrinia.features.product.base.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a product is delivered: the shipping options and fee shown on its page.
 */
@Parcelize
data class ProductDeliveryData(
    val isShipToStoreAllowed: Boolean,
    val shippingFee: Float,
    val isByBuyerRequesterFelivery: Boolean,
    val hasRecyclableEcoParticipation: Boolean,
    val shippingFeeServiceLabel: String?,
    val isPreOrderRequestAllowed: Boolean,
    val packageId: String,
    val shippingServiceId: String,
    /** The estimated delivery window, where the sale gives one (the delivery pop-in and row read it). */
    val beginDate: java.util.Date? = null,
    val endDate: java.util.Date? = null
) : Parcelable
