/*
 * Maps the router's login activity names to this module's Activity classes. getActivityNames
 * declares every LoginActivityName value as handled here, and getActivityClass resolves a link by
 * its name. The when has no else branch, so any new name needs its own branch here before the code
 * compiles.
 */
package com.garrinia.features.userengagement.login.ui.route

import android.app.Activity
import com.dornero.router.features.userengagement.login.LoginActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.garrinia.features.userengagement.login.ui.LoginActivity
import com.garrinia.features.userengagement.login.ui.LoginRedirectionActivity

internal object LoginActivityNameMapper : ActivityNameMapper<LoginActivityName> {

    override fun getActivityNames() = LoginActivityName.values()

    override fun getActivityClass(activityLink: ActivityLink<out LoginActivityName>): Class<out Activity> =
        when (activityLink.activityName) {
            LoginActivityName.LoginRedirectionActivity -> LoginRedirectionActivity::class.java
            LoginActivityName.LoginActivity -> LoginActivity::class.java
        }
}
