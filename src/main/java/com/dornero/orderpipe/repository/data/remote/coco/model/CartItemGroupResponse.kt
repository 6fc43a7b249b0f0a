/*
 * Groups the cart products that share one delivery-information block and one optional seller,
 * exposing the concrete response types through CartItemGroup.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.dornero.orderpipe.abstraction.v3.CartItemGroup

@Keep
internal data class CartItemGroupResponse(
    override val groupId: Int,
    override val deliveryInformation: DeliveryInformationResponse,
    override val items: List<CartProductResponse>,
    override val sellerName: String?
) : CartItemGroup
