package com.garrinia.features.userengagement.login.presentation.model

import com.dornero.vpcore.app.App
import com.garrinia.locale.Country

/**
 * The cross-login choice: the list [position] to show, the [current] site, the sites of this app
 * that hold the account ([countries]) and the other apps that hold one ([apps]).
 */
data class LoginCountryModel(
    val position: Int,
    val current: Country,
    val countries: List<Country>,
    val apps: List<App>
)
