package com.dornero.kawaui.atom.notification

import androidx.annotation.ColorRes
import com.dornero.kawaui.R

/**
 * The kinds of [KawaUiNotification], each with its background colour.
 */
enum class NotificationType(@ColorRes val backgroundColor: Int) {
    ERROR(R.color.kawaui_notification_error),
    WARNING(R.color.kawaui_notification_warning),
    SUCCESS(R.color.kawaui_notification_success),
    INFO(R.color.kawaui_notification_info)
}

typealias NotificationStyle = NotificationType
