/*
 * Pairs a carrier offer id with a pickup point id.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep

@Keep
data class PickupPointRequest(
	val carrierOfferId: String,
	val pickupPointId: String
)
