/*
 * Read-only contract pairing a channel type with a schedule type as one settings value.
 */
package com.dornero.features.postsales.brands.settings.domain.dto

import com.dornero.features.postsales.brands.heart.abstraction.ChannelType as Channel
import com.dornero.features.postsales.brands.heart.abstraction.ScheduleType as Schedule

internal interface Settings {

    val channel: Channel
    val schedule: Schedule
}
