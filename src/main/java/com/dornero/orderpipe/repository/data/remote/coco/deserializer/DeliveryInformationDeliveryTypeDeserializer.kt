/*
 * Gson deserializer that turns a JSON string into a DeliveryInformation.DeliveryType entry. Unlike
 * the cart-nature mapping, names must match exactly, including case.
 */
package com.dornero.orderpipe.repository.data.remote.coco.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dornero.orderpipe.abstraction.v3.DeliveryInformation
import java.lang.reflect.Type

internal class DeliveryInformationDeliveryTypeDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        for (type in DeliveryInformation.DeliveryType.entries) {
            if (type.name == json?.asString)
                return type
        }
        // Any unmatched or missing value, including a lowercase spelling of a valid name, falls
        // back to NONE.
        return DeliveryInformation.DeliveryType.NONE
    }
}
