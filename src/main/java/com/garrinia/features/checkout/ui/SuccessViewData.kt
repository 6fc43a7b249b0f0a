package com.garrinia.features.checkout.ui

import com.dornero.orderpipe.abstraction.v3.Cart
import com.dornero.orderpipe.ui.common.adapter.resume.CostResumeType
import com.garrinia.features.checkout.ui.model.AddressListItem
import premium.PremiumViewType
import product.ProductItem

/**
 * Read-only order data for the success screen. Every member is non-null, so an order with no
 * products or options still needs empty lists.
 */
interface SuccessViewData {

    /**
     * Return the state of the order.
     *
     * @return order state
     */
    val isOrderComplete: Boolean

    /**
     * @return order number
     */
    val orderNumber: String

    /**
     * Returns a list containing all cost resumes to display.
     *
     * @return a list of cost resume
     */
    val costResumes: List<CostResumeType>

    /**
     * Returns the header.
     */
    val header: ProductViewHolder

    /**
     * Returns the products.
     *
     * @return products list
     */
    val items: List<ProductItem>

    /**
     * Price summary, given as a premium view type.
     */
    val priceSummary: PremiumViewType

    /**
     * Returns the delivery options.
     */
    val deliveryOptions: List<AddressListItem>

    /**
     * Returns the cart object
     */
    val cart: Cart
}
