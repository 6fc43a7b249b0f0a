package com.garrinia.ws.result.orders

import androidx.annotation.Keep
import com.garrinia.ws.result.WsMsgResult

/**
 * The answer of MemberService.getOrderDetail: one order of a flash sale as the legacy order details show it.
 */
@Keep
class OrderDetailResult(@JvmField val orderDetail: OrderDetail?) : WsMsgResult() {

    /**
     * [status] is the order's step: 1 validated, 2 in preparation, 3 shipped, 7 delivered (0 when cancelled).
     */
    @Keep
    data class OrderDetail(
        val orderId: Long,
        val operationName: String?,
        val orderDate: String?,
        val status: Int,
        val statusLabel: String?,
        val totalAmount: Double,
        val currency: String?,
        val items: ArrayList<OrderItem>?,
        val trackingNumber: String?,
        val deliveryAddress: String?,
        val carrierUrl: String?,
    )

    @Keep
    data class OrderItem(
        val productName: String?,
        val imageUrl: String?,
        val quantity: Int,
        val unitPrice: Double,
    )
}
