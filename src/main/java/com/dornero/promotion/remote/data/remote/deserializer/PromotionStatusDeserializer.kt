package com.dornero.promotion.remote.data.remote.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dornero.promotion.abstraction.dto.Promotion
import java.lang.reflect.Type

/**
 * Reads Promotion.PromotionStatus by its name, in any case; a name the app does not know gives UNKNOWN.
 */
internal class PromotionStatusDeserializer : JsonDeserializer<Promotion.PromotionStatus> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Promotion.PromotionStatus =
        Promotion.PromotionStatus.values().firstOrNull { it.name.equals(json.asString, ignoreCase = true) } ?: Promotion.PromotionStatus.UNKNOWN
}
