package com.garrinia.marketplace.purchase.payment.model

/** How the cart [cartId] is paid: its [amount] and the device's anti-fraud payload. */
class PaymentProperties(val cartId: Int, val amount: Float, val antiFraudPayload: String)
