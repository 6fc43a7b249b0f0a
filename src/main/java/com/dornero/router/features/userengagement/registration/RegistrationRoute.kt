package com.dornero.router.features.userengagement.registration

import com.dornero.router.features.userengagement.FacebookUserData
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.DeepLink
import kotlinx.parcelize.Parcelize

enum class RegistrationActivityName : ActivityName {
    RegistrationActivity
}

/**
 * @param facebookUserData The Facebook profile to prefill the form with, if the member signs up
 * with Facebook.
 * @param deepLink The deep link to open once registered.
 */
@Parcelize
data class RegistrationParameter(
    val facebookUserData: FacebookUserData? = null,
    val deepLink: DeepLink? = null
) : ParcelableParameter

/**
 * Opens the registration form.
 */
@Parcelize
data class RegistrationRoute(val userData: FacebookUserData? = null) : ActivityLink<RegistrationActivityName> {
    override val activityName: RegistrationActivityName
        get() = RegistrationActivityName.RegistrationActivity

    override val parameter: RegistrationParameter
        get() = RegistrationParameter(facebookUserData = userData)
}
