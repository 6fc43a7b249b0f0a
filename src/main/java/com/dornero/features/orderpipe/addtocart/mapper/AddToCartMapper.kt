package com.dornero.features.orderpipe.addtocart.mapper

import com.dornero.orderpipe.abstraction.proxy.AddToCartItem
import com.dornero.orderpipe.abstraction.v3.Cart
import com.dornero.orderpipe.abstraction.v3.ProductAddedToCart
import com.dornero.orderpipe.common.view.addtocartbanner.tracking.entity.AddToCartTrackingEntity
import com.dornero.orderpipe.domain.repository.CartRepository
import com.dornero.orderpipe.repository.data.remote.coco.model.ProductAddedToCartImpl
import javax.inject.Provider

/**
 * Reads the v3 cart an add answers with: the product just added as the banner shows it, and as it is tracked.
 * [cartRepository] is the cart the adds are read back from.
 */
class AddToCartMapper(private val repositoryProvider: Provider<CartRepository>) {

    val cartRepository: CartRepository get() = repositoryProvider.get()

    /** The cart's line of the option added; null when the cart does not hold it. */
    fun toProductAdded(item: AddToCartItem, cart: Cart): ProductAddedToCart? {
        val added = item.productDetails.lastOrNull() ?: return null
        val line = cart.deliveryGroups.flatMap { group -> group.cartItemGroups.flatMap { it.items } }
            .firstOrNull { it.productId == added.optionId } ?: cart.lastItemAdded
        return ProductAddedToCartImpl(
            publicId = cart.publicId,
            item = line,
            totalUnits = cart.unitCount,
            quantityIncrement = added.quantity,
            isFirstAddToCartOperation = cart.unitCount == item.productDetails.sumOf { it.quantity },
            subtotal = cart.priceBreakdown.subtotalAmount,
            totalSavings = cart.priceBreakdown.totalSavingsAmount,
            showReopen = false,
        )
    }

    internal fun toTrackingEntity(product: ProductAddedToCart) = AddToCartTrackingEntity(
        publicId = product.publicId,
        campaignCode = product.item.campaignCode,
        unitAmount = product.item.unitAmount,
        itemName = product.item.productName,
        productId = product.item.productId,
        productFamilyId = product.item.productFamilyId?.toIntOrNull() ?: 0,
        subtotal = product.subtotal,
        isReopenOrder = product.showReopen,
    )
}
