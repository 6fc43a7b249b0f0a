/*
 * Copies a member response's id, first name, order count and segmentation ids into a tracking data
 * object, adding an optional caller-supplied gender.
 */
package com.garrinia.vpcore.validation.model

import javax.inject.Inject
import tracking.MemberTrackingData

class MemberTrackingDataMapper @Inject constructor() {

    /**
     * firstName becomes pseudo and orderNumber becomes transactionCount; gender stays null unless
     * given.
     */
    fun mapMemberResponseToMemberTrackingData(
        member: MemberResponse,
        gender: String? = null
    ) = MemberTrackingData(
        memberId = member.memberId,
        pseudo = member.firstName,
        transactionCount = member.orderNumber,
        segmentId = member.segmentId,
        subSegmentId = member.subSegmentId,
        travelSegmentationId = member.travelSegmentationId,
        personaSegmentationId = member.personaSegmentationId,
        segmentIdDaily = member.segmentIdDaily,
        segmentIdMonthly = member.segmentIdMonthly,
        subSegmentIdDaily = member.subSegmentIdDaily,
        subSegmentIdMonthly = member.subSegmentIdMonthly,
        gender = gender
    )
}
