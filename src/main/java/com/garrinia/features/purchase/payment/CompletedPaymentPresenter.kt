/*
 * Flattens the completed cart operations into id and code lists once, at construction, and posts
 * them as a CompletedPaymentEvent with the order id and total when tracking is requested.
 */
package com.garrinia.features.purchase.payment

import com.garrinia.analytics.base.eventbus.EventBus
import com.garrinia.analytics.base.eventbus.events.CompletedPaymentEvent
import com.garrinia.features.base.mvp.BasePresenter
import com.dornero.features.cart.data.CartOperationDetails

internal class CompletedPaymentPresenter(
    private val cartOperationsDetails: List<CartOperationDetails>,
    private val orderId: Int,
    private val totalPrice: Double
) : BasePresenter<CompletedPaymentContract.View>(), CompletedPaymentContract.Presenter {

    private val productIds = mutableListOf<Int>()
    private val operationCodes = mutableListOf<String>()
    private val operationIds = mutableListOf<Int>()

    init {
        // operationCodes and operationIds get one entry per operation, so they stay index-aligned.
        // productIds is flat: two operations with 2 and 0 products give 2 product ids and 2 codes
        // and ids. Null products add nothing.
        for (cartOpeDetail in cartOperationsDetails) {
            for (details in cartOpeDetail.products.orEmpty()) {
                productIds.add(details.productId)
            }
            operationCodes.add(cartOpeDetail.operationCode)
            operationIds.add(cartOpeDetail.operationId)
        }
    }

    /**
     * Each call posts a new event built from the same lists, so calling twice posts twice.
     */
    override fun trackCompletedPayment() {
        EventBus.post(
            CompletedPaymentEvent(
                productIds = productIds,
                operationCodes = operationCodes,
                operationIds = operationIds,
                orderId = orderId,
                cartTotalPrice = totalPrice.toFloat()
            )
        )
    }
}
