package com.dornero.features.userengagement.welcome.route

import android.app.Activity
import com.dornero.features.userengagement.welcome.ui.CrmOptInActivity
import com.dornero.features.userengagement.welcome.ui.EmailOptInActivity
import com.dornero.features.userengagement.welcome.ui.WelcomeActivity
import com.dornero.features.userengagement.welcome.ui.WelcomeVoucherActivity
import com.dornero.router.features.userengagement.welcome.WelcomeRoute
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * User Engagement features module Activity route name mapper.
 */
internal class WelcomeActivityNameMapper : ActivityNameMapper<WelcomeRoute> {

    /**
     * Every WelcomeRoute value is listed, so this mapper claims the whole enum and each value
     * needs a branch in getActivityClass.
     */
    override fun getActivityNames(): Array<WelcomeRoute> {
        return routes
    }

    override fun getActivityClass(activityLink: ActivityLink<out WelcomeRoute>): Class<out Activity> {
        // This when has no else branch, so adding a WelcomeRoute value stops compilation here
        // until it is mapped to an activity.
        return when (activityLink.activityName) {
            WelcomeRoute.WelcomeActivity -> WelcomeActivity::class.java
            WelcomeRoute.WelcomeVoucherActivity -> WelcomeVoucherActivity::class.java
            WelcomeRoute.CrmOptInActivity -> CrmOptInActivity::class.java
            WelcomeRoute.EmailOptInActivity -> EmailOptInActivity::class.java
        }
    }

    companion object {

        /**
         * Singleton instance
         */
        val instance = WelcomeActivityNameMapper()

        /**
         * Routes managed by this mapper
         */
        private val routes = WelcomeRoute.values()
    }
}
