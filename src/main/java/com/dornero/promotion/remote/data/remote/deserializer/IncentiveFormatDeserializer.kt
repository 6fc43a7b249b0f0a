package com.dornero.promotion.remote.data.remote.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dornero.promotion.abstraction.dto.Incentive
import java.lang.reflect.Type

/**
 * Reads Incentive.Format by its name, in any case; a name the app does not know gives UNKNOWN.
 */
internal class IncentiveFormatDeserializer : JsonDeserializer<Incentive.Format> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Incentive.Format =
        Incentive.Format.values().firstOrNull { it.name.equals(json.asString, ignoreCase = true) } ?: Incentive.Format.UNKNOWN
}
