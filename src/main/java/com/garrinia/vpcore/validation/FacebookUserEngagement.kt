/*
 * Converts a successful Facebook login into the router's login parameter. Birthday becomes 1 for a
 * full date, 2 for a date without year, and 0 otherwise; the full-date check is tested first.
 */
package com.garrinia.vpcore.validation

import com.dornero.router.features.userengagement.FacebookLoginParameter
import com.garrinia.features.userengagement.facebook.FacebookLoginResult

internal fun FacebookLoginResult.Success.toRouterLoginResult() = FacebookLoginParameter(
    token = token,
    email = email,
    socialId = userId,
    firstName = userData.getFirstName(),
    lastName = userData.getLastName(),
    birthday = when {
        userData.hasFullBirthday -> 1
        userData.hasBirthdayWithoutYear -> 2
        else -> 0
    },
    isMale = userData.isMale()
)
