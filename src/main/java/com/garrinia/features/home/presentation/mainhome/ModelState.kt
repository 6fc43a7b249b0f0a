/*
 * Model-level main home states: loading, an error with its cause and app-closing flag, or loaded
 * homes with login status, travel search button, optional force-refresh value and selected home
 * id.
 */
package com.garrinia.features.home.presentation.mainhome

import home.Home
import login.MemberLoginStatus
import refresh.ForceRefresh
import travel.TravelSearchButton

sealed interface ModelState {
    data object Loading : ModelState
    data class Error(val cause: Throwable, val closeApp: Boolean) : ModelState
    data class Loaded(
        val homes: List<Home>,
        val memberLoginStatus: MemberLoginStatus,
        val travelSearchButton: TravelSearchButton,
        val forceRefresh: ForceRefresh<Boolean>?,
        val selectedHomeId: Long
    ) : ModelState
}
