package com.dornero.features.postsales.brands.heart.abstraction

import com.dornero.features.postsales.brands.heart.abstraction.ChannelType
import com.dornero.features.postsales.brands.heart.abstraction.ScheduleType

/**
 * Abstraction of the member configuration for notifications.
 *
 * Here are defined:
 *  - the channel to use to send the notification
 *  - the frequency of the notification
 */
internal interface MemberNotificationSettings {
    /** The channel to use to send the notification. */
    val channel: ChannelType

    /** The frequency of the notification. */
    val schedule: ScheduleType
}
