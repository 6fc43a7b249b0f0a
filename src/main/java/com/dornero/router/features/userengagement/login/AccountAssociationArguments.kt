package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/** The account-association dialog's argument: the account's email, and the login form the member came from. */
@Parcelize
data class AccountAssociationArguments(val email: String, val formTypeId: String? = null) : ParcelableParameter
