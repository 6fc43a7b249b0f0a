package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * The cross-login choice: the ids of the country sites that hold the member's account, and the
 * list [position] the choice is shown at.
 */
@Parcelize
data class LoginCountryList(val countryIds: List<Int>, val position: Int) : ParcelableParameter
