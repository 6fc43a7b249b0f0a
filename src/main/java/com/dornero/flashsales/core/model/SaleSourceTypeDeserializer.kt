package com.dornero.flashsales.core.model

import com.dornero.router.features.flashsales.SaleSource
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads the server's sale-source number; an unknown one is a flash sale.
 */
class SaleSourceTypeDeserializer : JsonDeserializer<SaleSource> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SaleSource =
        SaleSource.values().firstOrNull { it.value == json.asInt } ?: SaleSource.FlashSale
}
