package com.dornero.features.postsales.brands.heart.domain

/**
 * Repository for the brand notifications.
 */
internal interface BrandNotificationRepository {

    /**
     * Save the notification settings for the brand subscription.
     */
    fun saveSettings(pushNotificationSettings: NdNotificationSettings): Any?
}
