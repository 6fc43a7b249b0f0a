/*
 * Converts loyalty items and active carts into the flat entities that AddToCartTracker takes. Each
 * mapping copies fields one to one. When an active cart has no cart item, only the cart-level
 * fields are filled and every other field keeps the entity default.
 */
package com.dornero.orderpipe.common.view.addtocartbanner.tracking

import com.dornero.orderpipe.abstraction.dto.CartSummary
import com.dornero.orderpipe.common.model.LoyaltyItem
import com.dornero.orderpipe.common.view.addtocartbanner.tracking.entity.AddToCartTrackingEntity
import com.dornero.orderpipe.common.view.addtocartbanner.tracking.entity.GoToCartTrackingEntity

internal class TrackingEntityMapper {

    /**
     * A loyalty item supplies no cart ID, base amounts, family ID or reopen flag, so those keep
     * their defaults. The subtotal comes from the item, not from a cart.
     */
    fun mapLoyaltyItem(loyaltyItem: LoyaltyItem): AddToCartTrackingEntity {
        return AddToCartTrackingEntity(
            campaignCode = loyaltyItem.product.campaignCode,
            unitAmount = loyaltyItem.product.unitAmount,
            itemName = loyaltyItem.product.name,
            productId = loyaltyItem.product.id,
            subtotal = loyaltyItem.subtotal
        )
    }

    /**
     * Example: a cart whose cartItem is null gives an entity with publicId, subtotal and
     * isReopenOrder set. Its campaign code, amounts, name and IDs stay at their defaults.
     */
    fun mapActiveCartToAddToCart(activeCart: CartSummary.ActiveCart): AddToCartTrackingEntity {
        return activeCart.cartItem?.let { cartItem ->
            AddToCartTrackingEntity(
                publicId = activeCart.publicId,
                campaignCode = cartItem.campaignCode,
                unitAmountBase = cartItem.unitAmountBase,
                unitAmount = cartItem.unitAmount,
                itemName = cartItem.itemName,
                productId = cartItem.productId,
                productFamilyId = cartItem.productFamilyId,
                subtotal = activeCart.subtotal,
                isReopenOrder = activeCart.reopenOrder
            )
        } ?: AddToCartTrackingEntity(
            publicId = activeCart.publicId,
            subtotal = activeCart.subtotal,
            isReopenOrder = activeCart.reopenOrder
        )
    }

    /**
     * Uses the same null fallback as mapActiveCartToAddToCart. The click entity has no unit
     * amounts, so only cart-level and product identity fields are copied.
     */
    fun mapActiveCartToGoToCart(activeCart: CartSummary.ActiveCart): GoToCartTrackingEntity {
        return activeCart.cartItem?.let { cartItem ->
            GoToCartTrackingEntity(
                publicId = activeCart.publicId,
                campaignCode = cartItem.campaignCode,
                subtotal = activeCart.subtotal,
                itemName = cartItem.itemName,
                productId = cartItem.productId,
                productFamilyId = cartItem.productFamilyId,
                isReopenOrder = activeCart.reopenOrder,
            )
        } ?: GoToCartTrackingEntity(
            publicId = activeCart.publicId,
            subtotal = activeCart.subtotal,
            isReopenOrder = activeCart.reopenOrder,
        )
    }
}
