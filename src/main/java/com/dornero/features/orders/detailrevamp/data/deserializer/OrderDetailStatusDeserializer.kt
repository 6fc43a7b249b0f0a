/*
 * Gson adapter that maps a JSON string to an OrderDetailStatus by comparing it case-insensitively
 * with each value's apiValue(). A missing element, or a string that matches no value, yields
 * Unknown, so a status the app does not know never fails the parse.
 */
package com.dornero.features.orders.detailrevamp.data.deserializer

import com.dornero.features.orders.detailrevamp.domain.dto.OrderDetailStatus

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class OrderDetailStatusDeserializer : JsonDeserializer<OrderDetailStatus> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): OrderDetailStatus? = json?.asString
        ?.let { status ->
            OrderDetailStatus.values().find { it.apiValue().equals(status, ignoreCase = true) }
        }
        ?: OrderDetailStatus.Unknown
}
