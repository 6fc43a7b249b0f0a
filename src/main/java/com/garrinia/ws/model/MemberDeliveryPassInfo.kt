package com.garrinia.ws.model

import androidx.annotation.Keep

/**
 * The member's delivery pass: the subscription, when there is one.
 */
@Keep
data class MemberDeliveryPassInfo(@JvmField val deliverySubscription: DeliverySubscription?) {

    @Keep
    data class DeliverySubscription(
        @JvmField val minAmount: Double,
        @JvmField val deliveryPassOperationId: Int,
        @JvmField val isActive: Boolean
    )
}
