package com.dornero.router.features.misc

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Opens the "about the app" page (the member profile's "about" entry).
 */
@Parcelize
data object AboutAppPage : ActivityLink<AboutAppActivityName> {

    @IgnoredOnParcel
    override val activityName = AboutAppActivityName.AboutApp

    @IgnoredOnParcel
    override val parameter: ParcelableParameter? = null
}
