package com.dornero.promotion.remote.data.remote.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dornero.promotion.abstraction.dto.Incentive
import java.lang.reflect.Type

/**
 * Reads Incentive.Type by its name, in any case; a name the app does not know gives UNKNOWN.
 */
internal class IncentiveTypeDeserializer : JsonDeserializer<Incentive.Type> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Incentive.Type =
        Incentive.Type.values().firstOrNull { it.name.equals(json.asString, ignoreCase = true) } ?: Incentive.Type.UNKNOWN
}
