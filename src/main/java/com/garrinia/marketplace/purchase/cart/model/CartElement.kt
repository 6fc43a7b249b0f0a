/*
 * Defines the row kinds of the cart list as a sealed hierarchy, so CartAdapter's when over them
 * covers every kind. Each kind except the footer is built through its own Builder, whose defaults
 * apply to any field not set. The built rows are read-only apart from the selection state of the
 * header and of offers.
 */
package com.garrinia.marketplace.purchase.cart.model

import com.garrinia.marketplace.purchase.model.CartDeliveryInfo

/** A row of the marketplace cart's list. */
sealed class CartElement

/** The cart's first row: its product count and the selection of all its offers (1 all, 0 none). */
class CartHeaderElement private constructor(val productCount: Int) : CartElement() {
    /**
     * Starts at 0; it is public to read and written only through setSelectionState.
     */
    var selectionState = 0
        private set

    fun setSelectionState(state: Int) {
        selectionState = state
    }

    class Builder {
        private var productCount = 0
        fun productCount(count: Int) = apply { productCount = count }
        fun build() = CartHeaderElement(productCount)
    }
}

/** A seller's name, above its offers. */
class MerchantHeaderElement private constructor(val merchantName: String) : CartElement() {
    class Builder {
        private var merchantName = ""
        fun merchantName(name: String) = apply { merchantName = name }
        fun build() = MerchantHeaderElement(merchantName)
    }
}

/** A product in the cart. */
class CartOfferElement private constructor(b: Builder) : CartElement() {
    /**
     * All values are taken from the builder once, at construction, so later builder calls do not
     * change an element already built.
     */
    val subName = b.subName
    val imageUrl = b.imageUrl
    val productName = b.productName
    val maxInCart = b.maxInCart
    val quantity = b.quantity
    val price = b.price
    val retailPrice = b.retailPrice
    val productOfferId = b.productOfferId
    val offerId = b.offerId
    val status = b.status
    val showDiscountRate = b.showDiscountRate
    val secondItem = b.secondItem
    /**
     * This is the only mutable part of an offer, and it always starts unselected.
     */
    var isSelected = false
        private set

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    class Builder {
        internal var subName: String? = null
        internal var imageUrl: String? = null
        internal var productName = ""
        /**
         * With the default maxInCart and quantity of 1, the adapter's spinner holds a single
         * entry, 1, selected at index 0.
         */
        internal var maxInCart = 1
        internal var quantity = 1
        /**
         * Prices default to 0.0; the adapter passes price and retailPrice to the discount
         * calculator only when showDiscountRate is set.
         */
        internal var price = 0.0
        internal var retailPrice = 0.0
        internal var productOfferId = 0
        internal var offerId = 0
        internal var status = 0
        internal var showDiscountRate = false
        internal var secondItem = false
        fun subName(v: String?) = apply { subName = v }
        fun imageUrl(v: String?) = apply { imageUrl = v }
        fun productName(v: String) = apply { productName = v }
        fun maxInCart(v: Int) = apply { maxInCart = v }
        fun quantity(v: Int) = apply { quantity = v }
        fun price(v: Double) = apply { price = v }
        fun retailPrice(v: Double) = apply { retailPrice = v }
        fun productOfferId(v: Int) = apply { productOfferId = v }
        fun offerId(v: Int) = apply { offerId = v }
        fun status(v: Int) = apply { status = v }
        fun showDiscountRate(v: Boolean) = apply { showDiscountRate = v }
        fun secondItem(v: Boolean) = apply { secondItem = v }
        fun build() = CartOfferElement(this)
    }
}

/** A parcel's delivery: the chosen delivery's delay and fees. */
class CartDeliveryElement private constructor(
    val id: Int,
    val deliveryDelay: CharSequence,
    val deliveryFees: CharSequence,
    val deliveryInfoList: List<CartDeliveryInfo>?,
    val deliveryFeeInfo: String?
) : CartElement() {
    class Builder {
        private var id = 0
        private var deliveryDelay: CharSequence = ""
        private var deliveryFees: CharSequence = ""
        private var deliveryInfoList: List<CartDeliveryInfo>? = null
        private var deliveryFeeInfo: String? = null
        fun id(v: Int) = apply { id = v }
        fun deliveryDelay(v: CharSequence) = apply { deliveryDelay = v }
        fun deliveryFees(v: CharSequence) = apply { deliveryFees = v }
        fun deliveryInfoList(v: List<CartDeliveryInfo>?) = apply { deliveryInfoList = v }
        /**
         * Unlike the class field, this setter takes a non-null String, so fee info cannot be set
         * to null through the builder.
         */
        fun deliveryFeeInfo(v: String) = apply { deliveryFeeInfo = v }
        fun build() = CartDeliveryElement(id, deliveryDelay, deliveryFees, deliveryInfoList, deliveryFeeInfo)
    }
}

/** The cart's last row: the way on to the delivery step. */
class CartFooterElement : CartElement()
