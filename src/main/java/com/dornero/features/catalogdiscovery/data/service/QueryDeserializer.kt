/*
 * Turns a query string holding a JSON list into QueryResponse objects using a separate Gson
 * instance. A parse failure is logged with the raw string, then rethrown, which fails decoding of
 * the whole response.
 */
package com.dornero.features.catalogdiscovery.data.service

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import com.garrinia.logger.ErrorLogger

/**
 * Custom deserializer for [QueryResponse] lists, which arrive as stringified JSON and are parsed manually.
 */
class QueryDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any? {
        element ?: return emptyList<QueryResponse>()
        // Calling asString on an element that isn't string-like can throw here, outside the try,
        // so that failure is not logged.
        val json = element.asString
        // The anonymous TypeToken keeps the List<QueryResponse> element type, which erasure would
        // otherwise lose.
        val listType = object : TypeToken<List<QueryResponse>>() {}.type

        return try {
            Gson().fromJson<Any?>(json, listType)
        } catch (exception: Throwable) {
            ErrorLogger.logger.log(QueryParseException(json = json, cause = exception))
            throw exception
        }
    }

}
