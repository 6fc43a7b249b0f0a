package com.dornero.features.userengagement.startup

import android.app.Activity
import android.content.Intent
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.vpcore.route.LinkRouter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.DeepLink
import kotlinx.parcelize.Parcelize

/** Where the app goes once the member is authenticated. */
sealed interface StartupDestination : android.os.Parcelable {
    @Parcelize
    data class ActivityLinkDestination(val activityLink: ActivityLink<ActivityName>) : StartupDestination

    @Parcelize
    data class RouteDestination(val link: DeepLink) : StartupDestination

    @Parcelize
    data object Default : StartupDestination
}

/** The links the start-up opens by default. */
class ActivityLinkFactory(private val router: LinkRouter) {
    fun homeIntent(activity: Activity): Intent = router.createIntent(activity, HomesActivityLink())
}

/**
 * Opens the app's first screen after the start-up steps (welcome, authentication, registration) and closes
 * the step.
 */
class StartupAppLauncher(val router: LinkRouter, private val activityLinkFactory: ActivityLinkFactory) {

    /** Starts [intent]; the step stays under it when [keepStep], else it is closed. */
    fun launch(activity: Activity, intent: Intent, keepStep: Boolean) {
        activity.startActivity(intent)
        if (!keepStep) activity.finish()
    }

    fun launchDestination(activity: Activity, link: DeepLink) {
        router.navigate(activity, link)
        activity.finish()
    }

    fun launchDefault(activity: Activity) = launch(activity, activityLinkFactory.homeIntent(activity), false)

    fun launch(activity: Activity) = launchDefault(activity)

    fun launchWithDeepLink(activity: Activity, link: DeepLink) = launchDestination(activity, link)
}
