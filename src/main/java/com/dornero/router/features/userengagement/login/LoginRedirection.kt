package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.DeepLink
import kotlinx.parcelize.Parcelize

/**
 * Where to go once the member has logged in: the activity link or the deep link that needed
 * authentication.
 */
sealed interface LoginRedirection : LoginArguments {
    @Parcelize
    data class ActivityLinkRedirection(val activityLink: ActivityLink<ActivityName>) : LoginRedirection

    @Parcelize
    data class DeepLinkRedirection(val deepLink: DeepLink) : LoginRedirection
}
