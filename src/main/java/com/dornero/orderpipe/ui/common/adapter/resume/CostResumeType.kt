/*
 * Defines the row kinds of a cost summary as a closed set of data classes: subtotal, shipping,
 * total, saving, promotion and a shipping entry for the next page. Every case except Promotion
 * carries an isCheapestFee flag.
 */
package com.dornero.orderpipe.ui.common.adapter.resume

import com.dornero.orderpipe.abstraction.v3.DiscountDetail
import com.dornero.orderpipe.abstraction.v3.ShippingFee
import com.dornero.orderpipe.abstraction.v3.SubtotalDetail

sealed interface CostResumeType {
    data class Subtotal(val subtotalDetail: SubtotalDetail, val isCheapestFee: Boolean) :
        CostResumeType

    data class Shipping(val shippingFee: ShippingFee, val isCheapestFee: Boolean) :
        CostResumeType

    /**
     * Carries both a total and a subtotal amount, together with the useTotalAmount flag.
     */
    data class Total(val totalAmount: Double, val subtotalAmount: Double, val useTotalAmount: Boolean, val isCheapestFee: Boolean) :
        CostResumeType

    data class Saving(val amount: Double, val isCheapestFee: Boolean) : CostResumeType

    /**
     * The only case without an isCheapestFee flag.
     */
    data class Promotion(val discountDetail: DiscountDetail) : CostResumeType

    data class ShippingIntoNextPage(val isCheapestFee: Boolean) : CostResumeType
}
