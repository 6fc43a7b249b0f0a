package com.dornero.features.postsales.brands.heart.domain

/**
 * UseCase to get the notification settings for the brand subscription.
 */
interface GetNotificationSettingUseCase {
    /**
     * Suspending, so it must be called from a coroutine; yields a single Boolean flag.
     */
    suspend fun execute(): Boolean
}
