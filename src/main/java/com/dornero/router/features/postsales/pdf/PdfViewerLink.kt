package com.dornero.router.features.postsales.pdf

import android.net.Uri
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

enum class PdfViewerActivityName : ActivityName {
    PdfViewer,
}

/**
 * What the PDF viewer (PdfViewerActivity) shows: the document at [uri], downloaded first, under
 * [title].
 */
@Parcelize
data class PdfViewerParameter(
    val uri: Uri,
    val title: String,
) : ParcelableParameter

/**
 * Opens the PDF viewer (PdfViewerActivity, mapped by the help feature's PdfRoute) with [parameter].
 */
@Parcelize
data class PdfViewerLink(override val parameter: PdfViewerParameter) : ActivityLink<PdfViewerActivityName> {

    @IgnoredOnParcel
    override val activityName = PdfViewerActivityName.PdfViewer
}
