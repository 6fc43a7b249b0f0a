/*
 * Maps a JSON string to the DetailsType entry whose value equals it.
 */
package com.dornero.features.orders.listrevamp.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.dornero.features.orders.listrevamp.domain.dto.DetailsType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

@StabilityInferred(parameters = 0)
class TypeDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): Any? {
        // A null element or an unmatched string gives DetailsType.UNKNOWN; if values repeat, the
        // earliest entry wins.
        return DetailsType.entries.firstOrNull { it.value == json?.asString } ?: DetailsType.UNKNOWN
    }
}
