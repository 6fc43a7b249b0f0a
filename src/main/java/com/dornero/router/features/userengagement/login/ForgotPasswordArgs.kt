package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * The email to prefill the password reminder with; it may be empty.
 */
@Parcelize
data class ForgotPasswordArgs(val email: String) : ParcelableParameter
