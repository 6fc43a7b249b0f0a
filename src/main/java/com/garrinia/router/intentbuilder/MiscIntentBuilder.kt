/*
 * Resolves the MiscRoutes route into an intent through the injected router, using the given
 * activity as the intent's context.
 */
package com.garrinia.router.intentbuilder

import android.app.Activity
import android.content.Intent
import com.dornero.router.features.misc.MiscRoutes
import com.dornero.vpcore.route.Router

/**
 * Intents of the legal screens.
 */
class MiscIntentBuilder(private val router: Router) {

    fun termsAndConditionsIntent(activity: Activity): Intent = router.createIntent(activity, MiscRoutes)
}
