/*
 * Gson deserializer that maps a JSON string onto LoyaltyResponse.ApplicabilityMode by exact name,
 * so values the enum lacks do not fail parsing.
 */
package com.dornero.orderpipe.repository.data.remote.coco.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dornero.orderpipe.repository.data.remote.coco.model.LoyaltyResponse
import java.lang.reflect.Type

internal class LoyaltyApplicabilityModeDeserializer: JsonDeserializer<Any?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        for (mode in LoyaltyResponse.ApplicabilityMode.entries) {
            if (mode.name == json?.asString)
                return mode
        }
        // A value with no matching entry, a different letter case or a missing value yields
        // UNKNOWN.
        return LoyaltyResponse.ApplicabilityMode.UNKNOWN
    }
}
