package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * The account [email] the member typed and the ids of the country sites that hold an account for
 * it, when it is not the current site's.
 */
@Parcelize
data class CrossLoginArgs(val email: String, val countryIds: ArrayList<Int>) : ParcelableParameter
