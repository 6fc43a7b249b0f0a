/*
 * Flattens a CartDetail into lists for tracking: product properties per offer, delivery properties
 * per item, seller names per merchant, plus a mode number set by the caller.
 */
package com.garrinia.marketplace.purchase.cart

import com.garrinia.marketplace.purchase.model.CartDetail
import com.garrinia.marketplace.purchase.model.DeliveryInfoLine

/**
 * The cart's tracked properties: its products, sellers and deliveries, as lists in the cart's order.
 * Mode 1 is the cart page's load, mode 2 the way on to the delivery step.
 */
class CartDeliveryInfoTrackHelper(private val cartDetail: CartDetail) {
    private var mode = 1

    fun setMode(mode: Int) {
        this.mode = mode
    }

    private val items get() = cartDetail.merchants.flatMap { it.items }
    /**
     * Null offer lists and null offers are skipped, so the offer lists need not line up index by
     * index with the item-based delivery lists.
     */
    private val offers get() = items.flatMap { it.productOffers.orEmpty().filterNotNull() }

    fun productIds(): List<Int> = offers.map { it.productOfferId }
    fun productNames(): List<String> = offers.map { it.productName }
    fun productPrices(): List<Double> = offers.map { it.price }
    fun productQuantities(): List<Int> = offers.map { it.quantity }
    fun merchantNames(): List<String> = cartDetail.merchants.map { it.name }
    fun shippingAmount(): Double = cartDetail.shippingAmount
    fun deliveryModes(): List<String> = items.map { it.deliverySelectedChoice?.name.orEmpty() }
    fun deliveryFees(): List<String> = items.map { line(it.deliverySelectedChoice?.deliveryFees) }
    fun deliveryDelays(): List<String> = items.map { line(it.deliverySelectedChoice?.deliveryDelay) }
    fun deliveryProperties(): Map<String, Any?> = mapOf("Tracking Mode" to mode, "Delivery Count" to items.size)

    private fun line(line: DeliveryInfoLine?): String =
        line?.values?.entries?.fold(line.format.orEmpty()) { text, (key, value) -> text.replace("{$key}", value) }.orEmpty()
}
