/*
 * Gson adapter that turns a JSON string into a Seller.SellerType by exact, case-sensitive match on
 * the enum constant name. A missing element, or a name with no matching constant, falls back to
 * External instead of failing.
 */
package com.dornero.features.orders.detailrevamp.data.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dornero.features.orders.detailrevamp.domain.dto.Seller

import java.lang.reflect.Type

class SellerDeserializer : JsonDeserializer<Seller.SellerType> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Seller.SellerType? = json?.asString
        ?.let { seller -> Seller.SellerType.entries.find { it.name == seller } }
        ?: Seller.SellerType.External
}
