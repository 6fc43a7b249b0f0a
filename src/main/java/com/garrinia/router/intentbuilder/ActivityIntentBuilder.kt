package com.garrinia.router.intentbuilder

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.vpcore.route.Router
import com.garrinia.features.init.launcher.DeeplinkLauncherActivity

/**
 * Intents of the order pipe (the cart and its steps), built by [router] (the checkout address form and list call
 * build/createIntent).
 */
class ActivityIntentBuilder(private val router: Router) {

    /**
     * The order pipe's opening step (the cart): the app's cart link (appvp://cart, as the home's cart button
     * opens it), handed to the deep-link launcher, which opens the order pipe (PurchaseActivity).
     */
    fun buildIntent(activity: Activity): Intent =
        Intent(Intent.ACTION_VIEW, CART_LINK).setClass(activity, DeeplinkLauncherActivity::class.java)

    companion object {
        val CART_LINK: Uri = Uri.Builder().scheme(DeepLinkScheme.Dornero.value).authority("cart").build()
    }
}
