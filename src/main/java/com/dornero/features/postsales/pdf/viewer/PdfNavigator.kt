package com.dornero.features.postsales.pdf.viewer

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * Where the PDF viewer leads: back out of the screen, or to the device's own viewer for [uri]
 * when the document can't be shown here.
 */
class PdfNavigator(private val activity: Activity) {

    fun close() {
        activity.finish()
    }

    fun openExternally(uri: Uri) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf"))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "no viewer for %s", uri)
        }
        activity.finish()
    }
}
