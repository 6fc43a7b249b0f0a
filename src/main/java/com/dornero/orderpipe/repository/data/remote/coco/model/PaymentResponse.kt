/*
 * Carries a payment result as a Payment; its url may be null.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.dornero.orderpipe.abstraction.v3.Payment

@Keep
data class PaymentResponse(
	override val url: String?
) : Payment
