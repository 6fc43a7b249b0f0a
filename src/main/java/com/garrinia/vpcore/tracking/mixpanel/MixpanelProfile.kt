/*
 * Writes the member's profile through the People API of the process-wide MixpanelTracker: identify
 * sets the id and attributes, and the track methods raise counters by one. Each method returns
 * early when the tracker gives no People object, as it does before initialisation.
 */
package com.garrinia.vpcore.tracking.mixpanel

import android.content.Context
import com.garrinia.vpcore.tracking.model.MemberTrackingModel

/** The member's Mixpanel profile: who they are and counts of what they did. */
class MixpanelProfile private constructor(private val tracker: MixpanelTracker) {

    fun identify(member: MemberTrackingModel) {
        val people = tracker.people() ?: return
        // With no member id it returns before identify and every set, so nothing is written under
        // an unknown id.
        tracker.identify(member.memberId?.toString() ?: return)
        people.set("First Name", member.firstName)
        people.set("Segment ID", member.segmentId)
        people.set("Segment ID Daily", member.segmentIdDaily)
        people.set("Segment ID Monthly", member.segmentIdMonthly)
        people.set("Sub Segment ID Daily", member.subSegmentIdDaily)
        people.set("Sub Segment ID Monthly", member.subSegmentIdMonthly)
        people.set("Order Number", member.orderNumber)
        people.set("Delivery Subscription Member", member.isDeliverySubscriptionMember)
    }

    fun trackSaleOpened() {
        tracker.people()?.increment("Sales Opened", 1.0)
    }

    fun trackSaleShared() {
        tracker.people()?.increment("Sales Shared", 1.0)
    }

    fun trackAlertCreated(operationCode: String?) {
        val people = tracker.people() ?: return
        people.increment("Alerts Created", 1.0)
        // Each alert raises the count, but only alerts with an operation code extend the list, so
        // the two can differ.
        if (operationCode != null) {
            people.append("Alert Operation Codes", operationCode)
        }
    }

    companion object {
        @JvmStatic
        fun get(context: Context): MixpanelProfile = MixpanelProfile(MixpanelTracker.getInstance(context))
    }
}
