package com.dornero.features.postsales.pdf.viewer

import com.dornero.features.postsales.pdf.data.PdfRepository
import com.dornero.features.postsales.pdf.data.PdfServiceModule
import javax.inject.Provider

/**
 * Builds the viewer's [PdfViewerViewModel] from its repository and the service module's dispatcher.
 */
class PdfViewerDependencies(
    private val repository: PdfRepository,
    private val serviceModule: PdfServiceModule,
) : Provider<PdfViewerViewModel> {

    override fun get() = PdfViewerViewModel(repository, serviceModule.dispatcher())
}
