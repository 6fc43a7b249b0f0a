/*
 * Carries a remote price breakdown and exposes it through the PriceBreakdown interface.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.dornero.orderpipe.abstraction.v3.PriceBreakdown

@Keep
internal data class PriceBreakdownResponse(
    override val subtotalProductAmounts: List<SubtotalDetailResponse>,
    override val subtotalAmount: Double,
    override val totalAmount: Double,
    val totalMsrpAmount: Double?,
    override val productDiscountAmounts: List<DiscountDetailResponse>,
    override val totalSavingsAmount: Double?,
    val totalServiceFees: Double?,
    override val shippingFees: List<ShippingFeeResponse>,
    override val lowestShippingFees: List<ShippingFeeResponse>?,
    override val lowestTotalAmount: Double?
) : PriceBreakdown
