/*
 * Reads the ExternalDestination from its intent, hands it to another app through an ACTION_VIEW
 * intent, and finishes in onCreate. A store destination is first tried as a market URI. It falls
 * back to the store's web page only when no app handles that URI. view returns a Boolean so this
 * fallback can be chosen.
 */
package com.dornero.router.vpcore.external

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dornero.vpcore.route.getParameter
import timber.log.Timber

/**
 * Opens an [ExternalDestination] in the app that handles it (the store app, else the store's site,
 * for a store page) and finishes at once.
 */
class ExternalLinkActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (val destination = intent.getParameter<ExternalDestination?>()) {
            is ExternalDestination.Browser -> view(destination.uri)
            is ExternalDestination.Store ->
                if (!view(Uri.parse(MARKET_URI + destination.applicationId))) {
                    view(Uri.parse(STORE_WEB_URL + destination.applicationId))
                }
            null -> Timber.w("External link without a destination")
        }
        // Reached on every branch, including a missing destination.
        finish()
    }

    private fun view(uri: Uri): Boolean =
        try {
            // FLAG_ACTIVITY_NEW_TASK starts the target app in a task of its own.
            startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No app opens %s", uri)
            false
        }

    private companion object {
        const val MARKET_URI = "market://details?id="
        const val STORE_WEB_URL = "https://play.google.com/store/apps/details?id="
    }
}
