/*
 * Defines what the cart items list's view model hands its screen. The summary state is either
 * loading or a loaded cart with its figures and its premium and promotion views. Events are
 * delivered once, and an enum names the list's operations.
 */
package com.dornero.cart.presentation.model

import com.dornero.cart.abstraction.CartSummaryItem
import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.dornero.orderpipe.common.model.Payment
import com.dornero.premium.ui.LoyaltyViewType
import com.dornero.promotion.ui.PromotionViewState

/** The cart items list's summary: loading, or the cart's lines and totals. */
sealed class CartSummaryState {
    data object Loading : CartSummaryState()

    /**
     * The fragment shown here reads only cartItems, totalAmount and premiumState; the other
     * figures are carried as given.
     */
    data class Loaded(
        val cartItems: List<CartSummaryItem>,
        val cartNature: String?,
        val hasSummary: Boolean,
        val totalQuantity: Int,
        val totalSavings: Double,
        val totalAmount: Double,
        val totalDiscount: Double,
        val subtotal: Double,
        val totalMSRP: Double,
        val premiumState: LoyaltyViewType,
        val promotionState: PromotionViewState,
    ) : CartSummaryState()
}

/** What the cart items list is told once. */
sealed class CartEvent {
    data class Error(val error: CartInteractionError) : CartEvent()
    data class Checkout(val payment: Payment.Details) : CartEvent()
    data object FrozenCart : CartEvent()
    data class EmptyCart(val imageUrl: String?) : CartEvent()
    data object DeliveryAnomaly : CartEvent()
}

enum class CartOperation { LoadCartItems, IncrementQuantity, DecrementQuantity, RemoveItem, RemoveLoyaltyItem }
