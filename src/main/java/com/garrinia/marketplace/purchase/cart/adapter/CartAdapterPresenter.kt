package com.garrinia.marketplace.purchase.cart.adapter

import com.garrinia.marketplace.purchase.cart.model.CartOfferElement

/** What the cart's rows ask of the cart's presenter. */
interface CartAdapterPresenter {
    fun getCartHeader(): String
    fun changeQuantity(cartOfferElement: CartOfferElement, quantity: Int)
    fun deleteProduct(cartOfferElement: CartOfferElement)
    fun trackCompleteDeliveryInfo()
}
