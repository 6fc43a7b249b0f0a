package com.dornero.features.misc.util

import android.content.Context
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads the legal documents (terms, privacy policy) into the app's cache, where the viewers
 * open them.
 */
class MiscUtils(
    private val okHttpClient: OkHttpClient,
    private val context: Context
) {

    /**
     * Blocks until the document at [url] is written to the cache; a later download of the same
     * document replaces the earlier copy. Throws [IOException] when the server does not send it.
     */
    @Throws(IOException::class)
    fun downloadDocument(url: String): File {
        val httpUrl = url.toHttpUrl()
        val directory = File(context.cacheDir, DOCUMENTS_DIRECTORY).apply { mkdirs() }
        val file = File(directory, httpUrl.pathSegments.lastOrNull { it.isNotEmpty() } ?: DEFAULT_NAME)
        okHttpClient.newCall(Request.Builder().url(httpUrl).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Document not downloaded: HTTP ${response.code} for $url")
            }
            val body = response.body ?: throw IOException("Document not downloaded: empty answer for $url")
            file.outputStream().use { body.byteStream().copyTo(it) }
        }
        return file
    }

    private companion object {
        const val DOCUMENTS_DIRECTORY = "legal"
        const val DEFAULT_NAME = "document.pdf"
    }
}
