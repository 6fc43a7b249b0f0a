package com.garrinia.payment.feature.data.remote.model

import androidx.annotation.Keep
import com.garrinia.payment.feature.abstraction.dto.PaymentData

/** The payment service's answer, read as the [PaymentData] itself. */
@Keep
data class PaymentDataAPI(
    override val url: String,
    override val successRegex: String,
    override val failureRegex: String
) : PaymentData
