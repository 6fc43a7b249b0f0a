/*
 * Gson deserializer that maps a JSON string onto a CartNature entry by name, ignoring case.
 */
package com.dornero.orderpipe.repository.data.remote.coco.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dornero.orderpipe.abstraction.v3.CartNature
import java.lang.reflect.Type

internal class CartNatureDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        for (state in CartNature.entries) {
            // A missing value gives a null string, which matches nothing, so the loop falls
            // through to UNKNOWN.
            if (state.name.equals(json?.asString, ignoreCase = true))
                return state
        }
        return CartNature.UNKNOWN
    }
}
