/*
 * Tells the router which activity opens for a PDF viewer link. Each name maps to a class through
 * the when, and getActivityNames registers every entry of the enum.
 */
package com.dornero.features.postsales.help.route

import com.dornero.features.postsales.pdf.viewer.PdfViewerActivity
import com.dornero.router.features.postsales.pdf.PdfViewerActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * Maps the PDF viewer's name (the PdfViewerLink) to PdfViewerActivity.
 */
internal class PdfRoute : ActivityNameMapper<PdfViewerActivityName> {

    override fun getActivityClass(activityLink: ActivityLink<out PdfViewerActivityName>) =
        when (activityLink.activityName) {
            // The when must be exhaustive, so adding an enum entry without a branch is a compile
            // error.
            PdfViewerActivityName.PdfViewer -> PdfViewerActivity::class.java
        }

    override fun getActivityNames() = PdfViewerActivityName.entries.toTypedArray()
}
