package com.garrinia.marketplace.utils

import io.reactivex.Single

/** The anti-fraud features of the payment: the device's payload sent with the order. */
class AntiFraud(private val fraudnetCollector: FraudnetCollector) {

    fun getPayload(): Single<ByteArray> = Single.fromCallable { fraudnetCollector.collectPayload().toByteArray() }
}
