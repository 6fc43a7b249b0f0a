/*
 * Gson adapter for CoverImageSize that upper-cases the JSON string and matches it against enum
 * constant names. Locale.ROOT keeps the upper-casing independent of the device language. Unlike
 * the status and seller adapters, an unknown size throws JsonParseException rather than falling
 * back.
 */
package com.dornero.features.orders.detailrevamp.data.deserializer

import com.dornero.features.orders.detailrevamp.domain.dto.CoverImageSize

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type
import java.util.Locale

class SizeDeserializer : JsonDeserializer<CoverImageSize> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): CoverImageSize = json.asString
        .uppercase(Locale.ROOT)
        .let { size ->
            CoverImageSize.values().find {
                // For example, "small" becomes "SMALL" and resolves only if a constant with
                // exactly that name exists.
                it.name == size
            } ?: throw JsonParseException("Unexpected size: $size")
        }
}
