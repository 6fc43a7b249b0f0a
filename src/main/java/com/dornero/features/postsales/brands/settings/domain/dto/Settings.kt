package com.dornero.features.postsales.brands.settings.domain.dto

import notificationsettings.Channel
import notificationsettings.Schedule

/**
 * Pairs a notification channel with the schedule used to deliver on it.
 */
internal interface Settings {

    val channel: Channel
    val schedule: Schedule
}
