/*
 * Unwraps a successful order-detail answer so that subclasses handle only an order that is not
 * null.
 */
package com.garrinia.ws.callbacks.orders

import android.content.Context
import com.garrinia.ws.callbacks.ServiceCallback
import com.garrinia.ws.result.orders.OrderDetailResult

/**
 * Answer of MemberService.getOrderDetail: the order, or [onRequestError] when none came back.
 */
abstract class GetOrderDetailsCallback(context: Context) : ServiceCallback<OrderDetailResult>(context) {

    abstract fun onOrderDetailRetrieved(orderDetail: OrderDetailResult.OrderDetail)

    override fun onRequestSuccess(response: OrderDetailResult) {
        // A null orderDetail skips the let and falls through to onRequestError. Because
        // onOrderDetailRetrieved returns Unit, the elvis branch runs only for null.
        response.orderDetail?.let { onOrderDetailRetrieved(it) } ?: onRequestError()
    }
}
