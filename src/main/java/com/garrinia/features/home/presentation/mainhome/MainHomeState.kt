/*
 * Main home screen states: loading, an error with its cause and an app-closing flag, or loaded
 * homes with the selected id and display flags.
 */
package com.garrinia.features.home.presentation.mainhome

import home.Home
import refresh.ForceRefresh

sealed interface MainHomeState {
    data object Loading : MainHomeState

    data class Error(val throwable: Throwable, val closeApp: Boolean) : MainHomeState

    data class MainHomeSuccess(
        val homes: List<Home>,
        val selectedHome: Long,
        val forceRefresh: ForceRefresh<Boolean>?,
        val showTravelSearch: Boolean,
        val isOnOpenDoorJourney: Boolean,
    ) : MainHomeState
}
