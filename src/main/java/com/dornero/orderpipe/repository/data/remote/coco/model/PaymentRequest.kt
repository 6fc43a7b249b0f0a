/*
 * Holds a cart hash, a fingerprint id and selected opt-in ids; generateDeeplinkReturnUrl defaults
 * to true.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep

@Keep
data class PaymentRequest(
	val cartHash: String,
	val fingerprintId: String,
	val selectedOptinsIds: List<String>,
	val generateDeeplinkReturnUrl: Boolean = true
)
