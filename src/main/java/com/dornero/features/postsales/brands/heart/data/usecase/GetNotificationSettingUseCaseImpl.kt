package com.dornero.features.postsales.brands.heart.data.usecase

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.dornero.features.postsales.brands.heart.domain.GetNotificationSettingUseCase

/**
 * Whether the app may show notifications, the setting brand alerts are delivered under (the settings
 * dialog sends the member to the system's notification settings to change it).
 */
internal class GetNotificationSettingUseCaseImpl(private val context: Context) : GetNotificationSettingUseCase {
    override suspend fun execute(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
