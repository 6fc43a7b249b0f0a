/*
 * Gson adapter that turns the numeric filter type sent by the server into a Filter.FilterType
 * value.
 */
package com.dornero.features.flashsales.sales.catalog.filter.pills.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.Filter
import java.lang.reflect.Type

internal class FilterTypeDeserializer : JsonDeserializer<Filter.FilterType> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Filter.FilterType {
        val filterTypeInt = json.asInt
        // A code that matches no enum value falls back to Unknown, so the parse does not fail on
        // it.
        return Filter.FilterType.values()
            .firstOrNull { it.value == filterTypeInt } ?: Filter.FilterType.Unknown
    }
}
