package com.garrinia.marketplace.ws.result

/** The marketplace orders a payment created (one per merchant), read by the payment's batch id. */
class GetOrdersByBatchIdResult(val datas: List<BatchOrder>?) {

    /** An order of the batch: its ids, its merchant and its amount. */
    class BatchOrder(val orderId: Long, val orderNumber: String?, val merchantName: String?, val amount: Double)
}
