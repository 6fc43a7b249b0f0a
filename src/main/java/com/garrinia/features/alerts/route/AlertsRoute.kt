package com.garrinia.features.alerts.route

import android.app.Activity
import com.dornero.features.postsales.brands.ui.presentation.BrandsAlertActivity
import com.dornero.router.activitylink.AuthenticatedActivityLink
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

enum class AlertsActivityName : ActivityName {
    Alerts
}

/**
 * Opens the alerts of the member, the brand alerts' screen (BrandsAlertActivity), for a member only; the link and its mapper are one object.
 */
@Parcelize
data object AlertsRoute : AuthenticatedActivityLink<AlertsActivityName>, ActivityNameMapper<AlertsActivityName> {

    @IgnoredOnParcel
    override val activityName = AlertsActivityName.Alerts

    @IgnoredOnParcel
    override val parameter: ParcelableParameter? = null

    override fun getActivityClass(activityLink: ActivityLink<out AlertsActivityName>): Class<out Activity> = BrandsAlertActivity::class.java

    override fun getActivityNames() = AlertsActivityName.values()
}
