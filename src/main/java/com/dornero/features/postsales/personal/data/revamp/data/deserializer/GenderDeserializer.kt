package com.dornero.features.postsales.personal.data.revamp.data.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dornero.features.postsales.personal.data.revamp.abstraction.Gender
import java.lang.reflect.Type

/**
 * Reads the gender by its name, in any case; an unknown or absent one gives null.
 */
internal class GenderDeserializer : JsonDeserializer<Gender?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Gender? {
        if (json == null || json.isJsonNull) return null
        val name = json.asString
        return Gender.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
