/*
 * Gson adapter that maps a JSON string to a PickUpPointType by exact, case-sensitive match on the
 * enum constant name. Any other value becomes UNKNOWN, and the substitution is reported to the
 * error logger instead of thrown.
 */
package com.dornero.pickuppoint.data.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.dornero.pickuppoint.abstraction.dto.PickUpPointType

import java.lang.reflect.Type

import com.garrinia.logger.ErrorLogger

class PickupPointTypeDeserializer : JsonDeserializer<Any> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        // A null element gives a null name, which matches no entry and so ends as UNKNOWN.
        val stringType = json?.asString

        // Unmatched names fall back to UNKNOWN; every UNKNOWN result is reported
        return (PickUpPointType.entries.find { it.name == stringType }
            ?: PickUpPointType.UNKNOWN)
            .also {
                if (it == PickUpPointType.UNKNOWN) {
                    ErrorLogger.instance.report(JsonParseException("Unexpected type: $stringType"))
                }
            }
    }
}
