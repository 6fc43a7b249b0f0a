package com.dornero.orderpipe.abstraction.proxy

import com.dornero.orderpipe.abstraction.v3.Payment

/**
 * Wrapper for each Cart state.
 */
sealed interface CartProxyState {

    /**
     * Cart is empty from a standard point of view.
     */
    data object EmptyCart : CartProxyState

    /**
     * All active carts expose totalUnits and expirationDateEpoch; a when over ActiveCart must
     * cover Coco, WebView and Recycle.
     */
    sealed interface ActiveCart : CartProxyState {

        /**
         * Number of different items contained in the cart.
         */
        val totalUnits: Int

        /**
         * Expiration date in Epoch.
         */
        val expirationDateEpoch: Long

        data class Coco(
            override val totalUnits: Int,
            override val expirationDateEpoch: Long,
            val theme: CartTheme,
        ) : ActiveCart

        /**
         * Only WebView carries a URL; the other active carts have none.
         */
        data class WebView(
            override val totalUnits: Int,
            override val expirationDateEpoch: Long,
            val theme: CartTheme,
            val cartWebViewUrl: String,
        ) : ActiveCart

        /**
         * Theme may be any CartTheme here, not only CartTheme.Recycle; the type does not tie them.
         */
        data class Recycle(
            override val totalUnits: Int,
            override val expirationDateEpoch: Long,
            val theme: CartTheme,
        ) : ActiveCart
    }

    /**
     * Cart doesn't exist.
     */
    data object UnknownCart : CartProxyState

    /**
     * Cart has expired from a standard point of view.
     */
    data class ExpiredCart(val recoverableItems: Int) : CartProxyState

    /**
     * Cart has an action in progress, items are frozen and can't be moved/deleted.
     */
    data class FrozenCart(val payment: Payment) : CartProxyState

}
