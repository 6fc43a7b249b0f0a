/*
 * Gson deserializer that turns a JSON string into the ChannelType constant whose name matches it
 * exactly.
 */
package com.dornero.features.postsales.brands.heart.data.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import com.dornero.features.postsales.brands.heart.abstraction.ChannelType

/**
 * Deserializer for the ChannelType field.
 */
internal class ChannelTypeDeserializer : JsonDeserializer<ChannelType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ChannelType {
        // Matching is case-sensitive, so "none" does not match None; a null element or any
        // unmatched string yields ChannelType.None instead of an error.
        return ChannelType.values().find { it.name == json?.asString } ?: ChannelType.None
    }
}
