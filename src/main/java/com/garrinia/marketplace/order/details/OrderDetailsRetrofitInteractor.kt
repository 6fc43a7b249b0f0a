/*
 * Implements the order details interactor by passing each call to the order Retrofit service and
 * returning its Single unchanged.
 */
package com.garrinia.marketplace.order.details

import com.garrinia.marketplace.ws.result.InvoiceStateResult
import com.garrinia.marketplace.ws.service.MarketPlaceDetailsService as OrderServiceRetrofit
import com.garrinia.ws.result.orders.OrderDetailsResult
import io.reactivex.Single

class OrderDetailsRetrofitInteractor(private val orderService: OrderServiceRetrofit) : OrderDetailsInteractor {

    override fun getOrderDetails(orderId: Long): Single<OrderDetailsResult> {
        // The service takes the id as text, so the numeric id is turned into its decimal string;
        // for example, 42 becomes "42".
        return orderService.getOrderDetails(orderId.toString())
    }

    override fun getInvoiceState(orderId: String): Single<InvoiceStateResult> {
        return orderService.getInvoiceState(orderId)
    }
}
