package com.dornero.promotion.remote.data.remote.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dornero.promotion.abstraction.dto.Incentive
import java.lang.reflect.Type

/**
 * Reads Incentive.AppliedOver by its name, in any case; a name the app does not know gives UNKNOWN.
 */
internal class AppliedOverDeserializer : JsonDeserializer<Incentive.AppliedOver> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Incentive.AppliedOver =
        Incentive.AppliedOver.values().firstOrNull { it.name.equals(json.asString, ignoreCase = true) } ?: Incentive.AppliedOver.UNKNOWN
}
