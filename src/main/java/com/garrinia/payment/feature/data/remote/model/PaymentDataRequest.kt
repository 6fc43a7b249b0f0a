package com.garrinia.payment.feature.data.remote.model

import androidx.annotation.Keep

/** The cart to pay, named by its hash. */
@Keep
data class PaymentDataRequest(val cartHash: String)
