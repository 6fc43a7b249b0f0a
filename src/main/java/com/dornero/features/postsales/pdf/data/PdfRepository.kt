package com.dornero.features.postsales.pdf.data

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads the viewer's documents with [api]'s client into [dao]'s folder.
 */
class PdfRepository(
    private val api: PdfApiModule,
    private val dao: PdfDaoModule,
) {

    /**
     * Blocks until the document at [url] is written as [fileName]; a later download of the same
     * name replaces the earlier copy. Throws [IOException] when the server does not send it.
     */
    @Throws(IOException::class)
    fun download(url: String, fileName: String): File {
        val file = File(dao.directory(), fileName)
        api.client().newCall(Request.Builder().url(url.toHttpUrl()).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("PDF not downloaded: HTTP ${response.code} for $url")
            }
            val body = response.body ?: throw IOException("PDF not downloaded: empty answer for $url")
            file.outputStream().use { body.byteStream().copyTo(it) }
        }
        return file
    }
}
