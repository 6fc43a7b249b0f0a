package com.garrinia.router.intentbuilder

import android.app.Activity
import android.content.Intent
import com.dornero.vpcore.route.Router

/**
 * Intents of the order pipe (the cart and its steps), built by [router]. The order pipe's screens are not
 * in the build yet: its intents come with them (the checkout address form and list call build/createIntent).
 */
class ActivityIntentBuilder(private val router: Router) {

    /**
     * The order pipe's opening step (the cart), asked for by action within the app: no screen of the build
     * answers it yet (the cart recovery sheet opens it once the expired products are back in the cart).
     */
    fun buildIntent(activity: Activity): Intent =
        Intent(ACTION_ORDER_PIPE).setPackage(activity.packageName)

    companion object {
        const val ACTION_ORDER_PIPE = "com.garrinia.action.ORDER_PIPE"
    }
}
