/*
 * Keeps the last partners settings response as JSON in one file, partners_cache, under the app
 * cache directory. saveResponse serialises it with Gson and replaces the file's content.
 * getCachedResponseObservable reads it lazily when subscribed and completes empty when the file is
 * missing or unparsable. The companion resolves the file path and can delete it without an
 * instance.
 */
package com.garrinia.features.partners

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Maybe
import java.io.File
import java.io.InputStream
import java.nio.charset.Charset

class PartnersSettingsCache(private val context: Context, private val gson: Gson) {

    fun hasCacheFile(): Boolean {
        return getCacheFile().exists()
    }

    fun getCachedResponseObservable(): Maybe<PartnersSettingsResponse> {
        // Maybe.fromCallable treats a null result as completion with no value, so a missing cache
        // gives no error.
        return Maybe.fromCallable {
            if (hasCacheFile()) readCachedResponse() else null
        }
    }

    fun saveResponse(response: PartnersSettingsResponse) {
        if (!hasCacheFile()) {
            createCacheFile()
        }

        // Opening the stream truncates earlier content, so each save replaces the file; use closes
        // it even if writing throws.
        getCacheFile().outputStream().use {
            val stringResponse = gson.toJson(response)
            // toByteArray encodes as UTF-8, matching the charset readTextAndClose reads with.
            it.write(stringResponse.toByteArray())
        }
    }

    fun clearCache() {
        PartnersCacheFiles.deleteCacheFile(context)
    }

    fun readCachedResponse(): PartnersSettingsResponse? {
        // Opening a missing file throws here, which is why the Maybe checks hasCacheFile first.
        val response = getCacheFile().inputStream().readTextAndClose()
        return try {
            gson.fromJson(response, PartnersSettingsResponse::class.java)
        } catch (exception: JsonSyntaxException) {
            // Unparsable cache content is discarded
            deleteCacheFile(context)
            null
        }
    }

    private fun createCacheFile(): Boolean {
        return getCacheFile().createNewFile()
    }

    private fun getCacheFile(): File {
        return resolveCacheFile(context)
    }

    private fun InputStream.readTextAndClose(charset: Charset = Charsets.UTF_8): String {
        return bufferedReader(charset).use { it.readText() }
    }

    companion object PartnersCacheFiles {

        private fun resolveCacheFile(context: Context): File {
            return File(context.cacheDir, "partners_cache")
        }

        fun deleteCacheFile(context: Context) {
            resolveCacheFile(context).delete()
        }
    }
}
