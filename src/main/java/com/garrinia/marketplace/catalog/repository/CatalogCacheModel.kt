package com.garrinia.marketplace.catalog.repository

import com.garrinia.marketplace.ws.result.GetProductsResult

/** A catalogue response kept for the request it answered (in memory and, through Gson, in the cache file). */
class CatalogCacheModel(private val request: CatalogRequest, private val response: CatalogResponse) {
    fun getCatalogRequest() = request
    fun getCatalogResponse() = response
}

/** A raw products page kept for the request it answered. */
class RawResponseCacheModel(private val request: CatalogRequest, private val rawResponse: GetProductsResult) {
    fun getCatalogRequest() = request
    fun getRawResponse() = rawResponse
}
