package com.dornero.orderpipe.common.mapper

import com.dornero.orderpipe.abstraction.dto.CartElement
import com.dornero.orderpipe.abstraction.dto.CartItemGroup
import com.dornero.orderpipe.abstraction.dto.CartProduct
import com.dornero.orderpipe.abstraction.dto.DeliveryAnomaly
import com.dornero.orderpipe.abstraction.dto.PriceBreakdown
import com.dornero.orderpipe.abstraction.dto.ShippingFeeInfo
import com.dornero.orderpipe.abstraction.dto.VbiGroup
import com.dornero.orderpipe.common.adapter.product.model.DeliveryInformationItem
import com.dornero.orderpipe.common.adapter.product.model.VbiItem
import dagger.internal.Factory

/**
 * An order's rows (ConfirmationUseCaseMapper): each sale's delivery heading then its products, the VBI heading then
 * the VBI products, the loyalty item, less the products a delivery anomaly names; and the order's shipping fees.
 */
class CartItemPairMapper {
    fun mapCartItems(
        cartItems: List<CartItemGroup>?,
        vbiItems: VbiGroup?,
        loyaltyItem: CartProduct?,
        hasDeliveryAnomaly: Boolean,
        deliveryAnomaly: DeliveryAnomaly?,
        priceBreakdown: PriceBreakdown,
    ): Pair<List<CartElement>, List<ShippingFeeInfo>> {
        val undeliverable = if (hasDeliveryAnomaly) deliveryAnomaly?.productIds.orEmpty().toSet() else emptySet()
        val rows = cartItems.orEmpty().flatMap { group ->
            listOf(DeliveryInformationItem(group.groupId, group.deliveryInformation)) + group.items
        } + vbiItems?.items.orEmpty().let { if (it.isEmpty()) it else listOf(VbiItem) + it } + listOfNotNull(loyaltyItem)
        return rows.filter { it !is CartProduct || it.productId !in undeliverable } to priceBreakdown.shippingFees.orEmpty()
    }
}

/** The mapper's factory in the generated form the confirmation's component reads. */
class OrderPipeMapper_Factory : Factory<CartItemPairMapper> {
    override fun get() = CartItemPairMapper()

    companion object {
        @JvmStatic
        fun create() = OrderPipeMapper_Factory()
    }
}
