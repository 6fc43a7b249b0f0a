/*
 * Builds the registration screen intent by giving the calling activity and a new RegistrationRoute
 * to the injected Router.
 */
package com.garrinia.router.intentbuilder.ue

import android.app.Activity
import android.content.Intent
import com.dornero.router.features.userengagement.registration.RegistrationRoute
import com.dornero.vpcore.route.Router

class UserEngagementIntentBuilder internal constructor(private val router: Router) {

    fun createRegistrationIntent(activity: Activity): Intent =
        router.createIntent(activity, RegistrationRoute())
}
