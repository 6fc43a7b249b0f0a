/*
 * Builds marketplace Mixpanel events. The companion factories are the only way to create one,
 * because the constructor is private. Each factory marks the event as a click, as a page view or
 * as neither, and clickEvent, pageEvent and event also add the Marketplace flag. The instance
 * methods attach order, cart, delivery or Mixpanel-enabled properties and return the same event,
 * so the calls chain.
 */
package com.garrinia.marketplace.utils

import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import com.garrinia.ws.result.orders.OrderProduct

/** A marketplace Mixpanel event: an action (a click) or a page view, with an order's properties. */
class MktTrackingEvent private constructor(name: String) : MixpanelTracker.MixpanelEvent2(name) {

    /**
     * Date and id are passed to withProperty whatever their value. Name, merchant and status are
     * added only when a product is given, so an event without a product has none of those keys.
     */
    fun orderProperties(orderDate: String?, orderId: String?, product: OrderProduct?): MktTrackingEvent {
        withProperty("Order Date", orderDate)
        withProperty("Order ID", orderId)
        if (product != null) {
            withProperty("Product Name", product.name)
            withProperty("Merchant", product.merchantName)
            withProperty("Product Status", product.status)
        }
        return this
    }

    /** The cart's properties: its id, counts, sellers, amounts, products and deliveries. */
    fun withCartProperties(
        cartId: Int, productCount: Int, nbProducts: Int, expirationCountDown: Int, merchantCount: Int,
        merchantNames: List<String>, subtotal: Double, shippingAmount: Double, productIds: List<Int>,
        productNames: List<String>, productPrices: List<Double>, productQuantities: List<Int>,
        deliveryModes: List<String>, deliveryFees: List<String>, deliveryDelays: List<String>
    ): MktTrackingEvent {
        // The lists are added side by side with nothing pairing them. Position i of productIds,
        // productNames, productPrices and productQuantities therefore describes one product only
        // if the caller builds all four in the same order, and the delivery lists work the same
        // way.
        withProperty("Cart ID", cartId)
        withProperty("Product Count", productCount)
        // nbProducts goes out as Item Count, separate from Product Count.
        withProperty("Item Count", nbProducts)
        withProperty("Cart Countdown", expirationCountDown)
        withProperty("Merchant Count", merchantCount)
        withProperty("Merchants", merchantNames)
        withProperty("Subtotal", subtotal)
        withProperty("Shipping Amount", shippingAmount)
        withProperty("Product IDs", productIds)
        withProperty("Product Names", productNames)
        withProperty("Product Prices", productPrices)
        withProperty("Product Quantities", productQuantities)
        withProperty("Delivery Modes", deliveryModes)
        withProperty("Delivery Fees", deliveryFees)
        withProperty("Delivery Delays", deliveryDelays)
        return this
    }

    /**
     * The caller chooses every key; the map's entries are handed on to withProperties as they are.
     */
    fun withDeliveryProperties(properties: Map<String, Any?>): MktTrackingEvent = apply { withProperties(properties) }

    fun withMixpanelEnabled(enabled: Boolean): MktTrackingEvent = apply { withProperty("Mixpanel Enabled", enabled) }

    companion object {
        /** A click, marked as a marketplace event when [marketplace]. */
        @JvmStatic
        fun clickEvent(name: String, marketplace: Boolean): MktTrackingEvent = actionEvent(name).apply { withProperty("Marketplace", marketplace) }

        /** A page view, marked as a marketplace event when [marketplace]. */
        @JvmStatic
        fun pageEvent(name: String, marketplace: Boolean): MktTrackingEvent = viewEvent(name).apply { withProperty("Marketplace", marketplace) }

        /** An event that is neither click nor page view. */
        @JvmStatic
        fun event(name: String, marketplace: Boolean): MktTrackingEvent = MktTrackingEvent(name).apply { withProperty("Marketplace", marketplace) }

        /**
         * Marked as a click only. Unlike clickEvent, it adds no Marketplace property.
         */
        @JvmStatic
        fun actionEvent(name: String): MktTrackingEvent = MktTrackingEvent(name).apply { markAsClick() }

        /**
         * Marked as a page view only, with no Marketplace property, unlike pageEvent.
         */
        @JvmStatic
        fun viewEvent(name: String): MktTrackingEvent = MktTrackingEvent(name).apply { markAsPageView() }
    }
}
