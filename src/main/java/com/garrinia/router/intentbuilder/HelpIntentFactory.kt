package com.garrinia.router.intentbuilder

import android.app.Activity
import android.content.Intent
import com.dornero.router.features.checkout.help.HelpSelectorPage
import com.dornero.router.features.checkout.help.HelpSelectorParams
import com.dornero.vpcore.route.Router

/**
 * Builds the intent of the help selector through its route.
 */
class HelpIntentFactory(private val router: Router) {

    fun create(activity: Activity, params: HelpSelectorParams): Intent =
        router.createIntent(activity, HelpSelectorPage(params))
}
