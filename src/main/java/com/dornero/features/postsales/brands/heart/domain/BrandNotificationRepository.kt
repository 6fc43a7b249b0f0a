package com.dornero.features.postsales.brands.heart.domain

import com.dornero.features.postsales.brands.heart.abstraction.MemberNotificationSettings as NdNotificationSettings

/**
 * Repository for the brand notifications.
 */
internal interface BrandNotificationRepository {

    /**
     * Save the notification settings for the brand subscription.
     */
    fun saveSettings(pushNotificationSettings: NdNotificationSettings): Any?
}
