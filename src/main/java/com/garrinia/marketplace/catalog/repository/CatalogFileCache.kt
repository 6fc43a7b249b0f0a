/*
 * Caches one catalog response per request in two tiers: an in-memory entry in the companion,
 * shared by every instance, and a JSON file in the app cache directory written through Gson. Reads
 * check memory first and fall back to the file only when the Maybe is subscribed. Entries whose
 * stored request differs from the one asked for are ignored. The raw products response lives in
 * memory only, and clearCache empties both memory entries and deletes the file.
 */
package com.garrinia.marketplace.catalog.repository

import android.content.Context
import com.google.gson.Gson
import com.garrinia.marketplace.ws.result.GetProductsResult
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import timber.log.Timber
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

internal class CatalogFileCache(
    private val context: Context,
    val gson: Gson
) {

    fun cacheCatalog(request: CatalogRequest, response: CatalogResponse) {
        // An equal request keeps the existing entry, so a new response for the same request
        // updates neither memory nor file.
        if (cachedCatalog?.getCatalogRequest() != request) {
            cachedCatalog = CatalogCacheModel(request, response)
                .also { cache ->
                    if (!hasCacheFile()) {
                        createCacheFile()
                    }
                    writeCache(cache)
                }
        }
    }

    fun cacheRawResponse(request: CatalogRequest, rawResponse: GetProductsResult) {
        cachedRawResponse = RawResponseCacheModel(request, rawResponse)
    }

    private fun hasCacheFile() = cacheFile.exists()
    private fun createCacheFile() = cacheFile.createNewFile()

    val cacheFile: File
        get() = getCacheFile(context)

    /**
     * Requests are compared with CatalogRequest's equals. A mismatch in memory falls through to
     * the file, and a mismatch there completes the Maybe empty.
     */
    fun getCatalog(request: CatalogRequest): Maybe<CatalogResponse> {
        val cachedCatalog = cachedCatalog
            ?.takeIf { it.getCatalogRequest() == request }
            ?.getCatalogResponse()

        return cachedCatalog
            .toOptionalObservable()
            .switchIfEmpty(
                Maybe.create<CatalogResponse> { it.emitCachedCatalog(request) }
            )
    }

    fun getRawProducts(request: CatalogRequest): Maybe<GetProductsResult> =
            cachedRawResponse
                    ?.takeIf { it.getCatalogRequest() == request }
                    ?.getRawResponse()
                    .toOptionalObservable()

    fun clearCache() {
        cachedCatalog = null
        cachedRawResponse = null
        cacheFile.delete()
    }

    private fun MaybeEmitter<CatalogResponse>.emitCachedCatalog(request: CatalogRequest) =
            when {
                !hasCacheFile() -> onComplete()
                else -> try {
                    val catalogResponse = readCatalogCache()
                            ?.takeIf { it.getCatalogRequest() == request }
                            ?.getCatalogResponse()

                    if (catalogResponse != null) {
                        onSuccess(catalogResponse)

                    } else {
                        onComplete()
                    }
                } catch (e: Exception) {
                    // Any read or parse failure is treated as a corrupt file: it is logged, all
                    // cache state is dropped, and the Maybe completes empty instead of erroring.
                    Timber.e(e, "Malformed cached MKP catalog response")
                    clearCache()
                    onComplete()
                }
            }

    companion object {

        fun getCacheFile(context: Context): File = File(context.cacheDir, "mkp_catalog_meta_cache")

        @Deprecated("")
        var cachedCatalog: CatalogCacheModel? = null

        @Deprecated("")
        var cachedRawResponse: RawResponseCacheModel? = null
    }

}

/**
 * A null value gives an empty Maybe; anything else gives a Maybe of that value.
 */
private fun <T : Any> T?.toOptionalObservable() =
    this?.let { Maybe.just(it) } ?: Maybe.empty()

private infix fun InputStream.readText(charset: Charset) = bufferedReader(charset).use(BufferedReader::readText)

@Throws(IOException::class)
private fun CatalogFileCache.readCatalogCache(): CatalogCacheModel? =
    cacheFile.inputStream().readText(Charset.forName("UTF-8"))
        .let { gson.fromJson(it, CatalogCacheModel::class.java) }

@Throws(IOException::class)
private fun CatalogFileCache.writeCache(catalogCache: CatalogCacheModel) =
        cacheFile
                .outputStream()
                .use {
                    // outputStream truncates the file, so each write replaces it whole.
                    // toByteArray encodes as UTF-8, which matches the charset readCatalogCache
                    // reads with.
                    val catalogCacheJson = gson.toJson(catalogCache)
                    it.write(catalogCacheJson.toByteArray())
                }
