package com.dornero.router.features.userengagement

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * A Facebook login handed to the login or sign-up screens.
 *
 * @param birthday 1 for a full birthday, 2 for one without a year, 0 for none.
 */
@Parcelize
data class FacebookLoginParameter(
    val token: String,
    val email: String,
    val socialId: String,
    val firstName: String?,
    val lastName: String?,
    val birthday: Int,
    val isMale: Boolean
) : ParcelableParameter

/**
 * The name the validation handler gives the same Facebook login.
 */
typealias FacebookLoginData = FacebookLoginParameter
