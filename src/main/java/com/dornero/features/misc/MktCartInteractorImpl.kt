package com.dornero.features.misc

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * The legal screens' helper: opens a legal document outside the app (the device's viewer or
 * browser) when the app cannot show it itself.
 */
class MktCartInteractorImpl(private val context: Context) {

    fun openDocument(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "no application opens %s", url)
        }
    }
}
