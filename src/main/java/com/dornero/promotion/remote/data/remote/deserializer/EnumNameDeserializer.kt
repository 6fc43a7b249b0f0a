package com.dornero.promotion.remote.data.remote.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads an enum by its name, in any case; a name the app does not know gives [unknown].
 */
internal abstract class EnumNameDeserializer<T : Enum<T>>(
    private val values: Array<T>,
    private val unknown: T
) : JsonDeserializer<T> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): T =
        values.firstOrNull { it.name.equals(json.asString, ignoreCase = true) } ?: unknown
}
