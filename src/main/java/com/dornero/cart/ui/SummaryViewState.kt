/*
 * Describes every state the cart summary screen can show, as a sealed hierarchy that consumers
 * match exhaustively. The success cases share the cart, its product items, cost lines and premium
 * view type, and differ only in mode; the other states carry just the data they need, or none.
 */
package com.dornero.cart.ui

import com.dornero.premium.ui.LoyaltyViewType as PremiumViewType
import com.dornero.orderpipe.ui.common.adapter.product.model.ProductItem
import com.dornero.orderpipe.abstraction.v3.Cart
import com.dornero.orderpipe.abstraction.v3.CartException
import com.dornero.orderpipe.abstraction.v3.Payment
import com.dornero.orderpipe.ui.common.adapter.resume.CostResumeType

sealed interface SummaryViewState {
    data object Loading : SummaryViewState

    /**
     * A plain interface rather than a sealed one, so a when over its three cases needs an else
     * branch.
     */
    interface Success : SummaryViewState {
        val cart: Cart
        val productList: List<ProductItem>
        val costResume: List<CostResumeType>
        val premiumViewType: PremiumViewType

        data class Default(
            override val cart: Cart,
            override val productList: List<ProductItem>,
            override val costResume: List<CostResumeType>,
            override val premiumViewType: PremiumViewType
        ) : Success

        /**
         * Only this case carries the delete-cart button flag.
         */
        data class Edit(
            override val cart: Cart,
            override val productList: List<ProductItem>,
            override val costResume: List<CostResumeType>,
            val showDeleteCartButton: Boolean,
            override val premiumViewType: PremiumViewType
        ) : Success

        data class DeliveryAnomaly(
            override val cart: Cart,
            override val productList: List<ProductItem>,
            override val costResume: List<CostResumeType>,
            override val premiumViewType: PremiumViewType
        ) : Success
    }

    /**
     * Carries only the payment, with no cart or product data.
     */
    data class FrozenCart(
        val payment: Payment,
    ) : SummaryViewState

    sealed interface Error : SummaryViewState {
        /**
         * Wraps the cart exception so its detail reaches the view.
         */
        data class Exception(val cartException: CartException) : Error
        data object DeleteCart : Error
    }

    data object ExpiredCart : SummaryViewState

    data class EmptyCart(
        val backgroundUrl: String
    ) : SummaryViewState
}
