package com.garrinia.vpcore.tracking

import android.content.Context
import com.garrinia.vpcore.tracking.mixpanel.MixpanelProfile
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import com.garrinia.vpcore.tracking.model.MemberTrackingModel

/** Tells the trackers about the member's events. */
object TrackingDispatcher {

    /**
     * Identifies the member in Mixpanel, fills their profile and sends the login (or sign-up,
     * when [isNewLogin]) event.
     */
    @JvmStatic
    fun trackMemberLogin(context: Context, member: MemberTrackingModel, isNewLogin: Boolean, isFacebookLogin: Boolean) {
        MixpanelProfile.get(context).identify(member)
        MixpanelTracker.MixpanelEvent2.event(if (isNewLogin) "Sign Up" else "Login")
            .withProperty("Member ID", member.memberId)
            .withProperty("Segment ID", member.segmentId)
            .withProperty("Order Number", member.orderNumber)
            .withProperty("Delivery Subscription Member", member.isDeliverySubscriptionMember)
            .withProperty("Login Method", if (isFacebookLogin) "Facebook" else "Email")
            .track(context)
    }
}
