/*
 * Gson deserializer that maps a JSON string onto LoyaltyResponse.ModuleMode by exact,
 * case-sensitive name. It mirrors the applicability-mode mapping.
 */
package com.dornero.orderpipe.repository.data.remote.coco.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dornero.orderpipe.repository.data.remote.coco.model.LoyaltyResponse
import java.lang.reflect.Type

internal class LoyaltyModuleModeDeserializer: JsonDeserializer<Any?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        // The comparison uses ==, so a name that differs only in case does not match, and the
        // result is UNKNOWN.
        for (mode in LoyaltyResponse.ModuleMode.entries) {
            if (mode.name == json?.asString)
                return mode
        }
        return LoyaltyResponse.ModuleMode.UNKNOWN
    }
}
