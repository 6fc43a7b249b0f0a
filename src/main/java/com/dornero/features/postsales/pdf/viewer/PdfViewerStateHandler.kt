package com.dornero.features.postsales.pdf.viewer

import timber.log.Timber

/**
 * A document that can't be downloaded is handed to the device's own viewer and the screen closed;
 * the other states are drawn by PdfViewerScreen.
 */
internal class PdfViewerStateHandler(private val activity: PdfViewerActivity) : (PdfViewerViewModel.State) -> Unit {

    override fun invoke(value: PdfViewerViewModel.State) {
        if (value is PdfViewerViewModel.State.Error) {
            Timber.w(value.error, "PDF not downloaded: %s", activity.parameter.uri)
            PdfNavigator(activity).openExternally(activity.parameter.uri)
        }
    }
}
