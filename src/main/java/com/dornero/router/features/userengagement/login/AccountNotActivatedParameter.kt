package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * The email of the account that cannot log in until it is activated again.
 */
@Parcelize
data class AccountNotActivatedParameter(val email: String) : ParcelableParameter
