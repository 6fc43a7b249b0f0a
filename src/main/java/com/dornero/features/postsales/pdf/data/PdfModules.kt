package com.dornero.features.postsales.pdf.data

import com.garrinia.app.injection.ApplicationComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import java.io.File

/**
 * The HTTP client the documents are downloaded with: the app's own.
 */
class PdfApiModule(private val component: ApplicationComponent) {

    fun client(): OkHttpClient = component.okHttpClient()
}

/**
 * Where the downloaded documents are kept: a folder of the app's cache.
 */
class PdfDaoModule(private val component: ApplicationComponent) {

    fun directory(): File = File(component.context.cacheDir, DIRECTORY).apply { mkdirs() }

    private companion object {
        const val DIRECTORY = "pdf"
    }
}

/**
 * The dispatcher the viewer's download runs on.
 */
class PdfServiceModule(@Suppress("unused") private val component: ApplicationComponent) {

    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
