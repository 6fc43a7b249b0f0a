package com.dornero.features.postsales.communication.notifications.presentation

import androidx.annotation.StringRes
import com.garrinia.R

/**
 * How the member receives the shop's communications, as the e-mail and mobile page offers it: [id] is
 * also the radio button's view id, [apiName] the model's communicationChannel value.
 */
enum class CommunicationChannel(val id: Int, val apiName: String, val trackingName: String, @StringRes val titleRes: Int) {
    EMAIL(1, "EMAIL", "Email", R.string.checkout_my_notifications_email_mobile_channel_selector_text_email),
    MOBILE(2, "MOBILE", "Mobile", R.string.checkout_my_notifications_email_mobile_channel_selector_text_mobile),
    BOTH(3, "BOTH", "Email and mobile", R.string.checkout_my_notifications_email_mobile_channel_selector_text_both),
}

/**
 * How often the member receives them: [id] is also the segment's view id, [apiName] the model's
 * communicationModel value.
 */
enum class CommunicationFrequency(val id: Int, val apiName: String, val trackingName: String, @StringRes val titleRes: Int) {
    ALL(11, "ALL", "All", R.string.checkout_my_notifications_email_mobile_frequency_all_title),
    EVERY_MORNING(12, "EVERY_MORNING", "Every morning", R.string.checkout_my_notifications_email_mobile_frequency_every_morning_title),
    WEEKLY_PROMOS(13, "WEEKLY_PROMOS", "Weekly promos", R.string.checkout_my_notifications_email_mobile_frequency_weekly_promos_title),
    WEEKLY_ONLY(14, "WEEKLY_ONLY", "Weekly only", R.string.checkout_my_notifications_email_mobile_frequency_weekly_only_title),
    NEVER(15, "NEVER", "Never", R.string.checkout_my_notifications_email_mobile_frequency_never_title),
}

/**
 * A channel as the page lists it: its id and its translated title.
 */
data class ChannelItem(val id: Int, val title: String)
