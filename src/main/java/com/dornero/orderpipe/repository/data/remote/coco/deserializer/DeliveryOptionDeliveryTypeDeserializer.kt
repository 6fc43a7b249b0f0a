/*
 * Gson deserializer that maps a JSON string onto a DeliveryOption.Type entry by exact,
 * case-sensitive name.
 */
package com.dornero.orderpipe.repository.data.remote.coco.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dornero.orderpipe.abstraction.v3.DeliveryOption
import java.lang.reflect.Type

internal class DeliveryOptionDeliveryTypeDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        for (type in DeliveryOption.Type.entries) {
            if (type.name == json?.asString)
                return type
        }
        // An unknown or missing value becomes HOME_DELIVERY rather than a neutral value, so
        // unrecognised options are treated as home delivery.
        return DeliveryOption.Type.HOME_DELIVERY
    }
}
