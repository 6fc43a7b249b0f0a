package com.garrinia.marketplace.ws.result

/**
 * The cart service's answer to a confirmation (the shipping options, the order): whether it was taken,
 * and for an order the payment's batch id its orders are read by.
 */
class ConfirmationResult(val actionSucceeded: Boolean = false, val batchId: String? = null)
