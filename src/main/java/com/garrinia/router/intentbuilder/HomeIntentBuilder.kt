/*
 * Wraps a single router call: the injected router turns a homes link into its intent.
 */
package com.garrinia.router.intentbuilder

import android.content.Context
import android.content.Intent
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.vpcore.route.Router

/**
 * Builds the intent that opens the home.
 */
class HomeIntentBuilder(private val router: Router) {

    /**
     * The link is built with no parameter.
     */
    fun build(context: Context): Intent = router.createIntent(context, HomesActivityLink())
}
