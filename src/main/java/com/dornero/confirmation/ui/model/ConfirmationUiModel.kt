// Written from its callers (ConfirmationUseCaseMapper, ConfirmationActivity): what the confirmation lists.
package com.dornero.confirmation.ui.model

import com.dornero.orderpipe.abstraction.dto.CartElement
import com.dornero.orderpipe.abstraction.dto.CartViewType
import com.dornero.orderpipe.abstraction.dto.DeliveryInformation
import com.dornero.orderpipe.abstraction.dto.ShippingFeeInfo

data class ConfirmationUiModel(
    val cartElements: List<CartElement>,
    val totalShippingFees: List<ShippingFeeInfo>,
    val totalSaving: Double?,
    val totalAmount: Double,
    val totalProductAmountDiscount: Double,
    val subtotal: Double,
    val msrp: Double?,
) {
    val items get() = cartElements
    val discount get() = totalProductAmountDiscount
    val shippingFees get() = totalShippingFees
}

/** The products the activity lists (ConfirmationActivity.showProducts). */
typealias CartProducts = ConfirmationUiModel

/** A delivery group's heading in split view: its delivery dates and the group's amount. */
data class DeliveryCartElement(val groupId: Int, val deliveryInformation: DeliveryInformation?, val amount: Double) : CartElement {
    override fun getItemViewType() = CartViewType.DELIVERY_INFORMATION.toViewType()
}

/** The VBI products' heading, with their total in split view. */
data class VbiCartElement(val amount: Double? = null) : CartElement {
    override fun getItemViewType() = CartViewType.VBI.toViewType()
}
