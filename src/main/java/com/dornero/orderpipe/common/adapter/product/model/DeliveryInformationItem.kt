/*
 * Pairs a group id with optional delivery details as a cart element that always reports the
 * delivery-information view type.
 */
package com.dornero.orderpipe.common.adapter.product.model

import com.dornero.orderpipe.abstraction.dto.CartElement
import com.dornero.orderpipe.abstraction.dto.CartViewType
import com.dornero.orderpipe.abstraction.dto.DeliveryInformation

data class DeliveryInformationItem(
    val groupId: Int,
    val deliveryInformation: DeliveryInformation? = null
) : CartElement {

    override fun getItemViewType(): Int {
        return CartViewType.DELIVERY_INFORMATION.toViewType()
    }
}
