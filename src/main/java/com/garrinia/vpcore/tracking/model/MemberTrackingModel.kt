/*
 * Holds the member values the trackers report, plus a delivery-subscription flag that only the
 * setter method changes.
 */
package com.garrinia.vpcore.tracking.model

/** The logged-in member as the trackers report them. */
data class MemberTrackingModel(
    val memberId: Any?,
    val firstName: String?,
    val birthDate: Any?,
    val orderNumber: Any?,
    val segmentId: Any?,
    val segmentIdDaily: Any?,
    val segmentIdMonthly: Any?,
    val subSegmentIdDaily: Any?,
    val subSegmentIdMonthly: Any?
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy starts at
     * false.
     */
    var isDeliverySubscriptionMember: Boolean = false
        private set

    fun setDeliverySubscriptionMember(deliverySubscriptionMember: Boolean) {
        isDeliverySubscriptionMember = deliverySubscriptionMember
    }
}
