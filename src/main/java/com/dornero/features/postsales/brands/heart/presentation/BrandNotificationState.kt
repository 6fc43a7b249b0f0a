package com.dornero.features.postsales.brands.heart.presentation

import androidx.compose.runtime.Immutable

/**
 * BrandNotificationState is a sealed interface representing the states
 * of the brand notification settings.
 */
internal sealed interface BrandNotificationState {
    /**
     * This is the initial state of the BrandNotificationState.
     */
    object Initial : BrandNotificationState

    /**
     * Holds whether the notification setting is enabled.
     */
    @Immutable
    data class Result(val enabled: Boolean) : BrandNotificationState
}
