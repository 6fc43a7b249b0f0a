/*
 * Carries a home delivery address id together with a nullable carrier offer id.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep

@Keep
internal data class HomeDeliveryRequest(
    val carrierOfferId: Int?,
    val addressId: String
)
