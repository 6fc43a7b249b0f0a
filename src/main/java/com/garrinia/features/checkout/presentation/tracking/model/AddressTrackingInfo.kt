/*
 * Delivery flags; omitted arguments default to no anomaly and pickup allowed.
 */
package com.garrinia.features.checkout.presentation.tracking.model

data class AddressTrackingInfo(
    val hasDeliveryAnomaly: Boolean = false,
    val allowPickupPointDelivery: Boolean = true
)
