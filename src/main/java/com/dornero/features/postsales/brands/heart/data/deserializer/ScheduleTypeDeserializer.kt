/*
 * Gson deserializer that turns a JSON string into the ScheduleType constant whose name matches it
 * exactly.
 */
package com.dornero.features.postsales.brands.heart.data.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import com.dornero.features.postsales.brands.heart.abstraction.ScheduleType

/**
 * Deserializer for the scheduleType field.
 */
internal class ScheduleTypeDeserializer : JsonDeserializer<ScheduleType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ScheduleType {
        // Matching is case-sensitive, so "none" does not match None; a null element or any
        // unmatched string falls back to ScheduleType.None instead of failing parsing.
        return ScheduleType.values().find { it.name == json?.asString } ?: ScheduleType.None
    }
}
