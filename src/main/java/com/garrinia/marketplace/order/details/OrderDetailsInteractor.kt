package com.garrinia.marketplace.order.details

import com.garrinia.marketplace.ws.result.InvoiceStateResult
import com.garrinia.ws.result.orders.OrderDetailsResult
import io.reactivex.Single

/** Where the order details screen reads an order and its invoice state. */
interface OrderDetailsInteractor {
    fun getOrderDetails(orderId: Long): Single<OrderDetailsResult>
    fun getInvoiceState(orderId: String): Single<InvoiceStateResult>
}
