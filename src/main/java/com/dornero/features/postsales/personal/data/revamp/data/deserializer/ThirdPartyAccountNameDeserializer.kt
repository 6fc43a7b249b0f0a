package com.dornero.features.postsales.personal.data.revamp.data.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dornero.features.postsales.personal.data.revamp.abstraction.ThirdPartyAccount
import java.lang.reflect.Type

/**
 * Reads a social network by its name, in any case; a name the app does not know is UNKNOWN.
 */
internal class ThirdPartyAccountNameDeserializer : JsonDeserializer<ThirdPartyAccount.Social> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ThirdPartyAccount.Social {
        val name = json?.takeUnless { it.isJsonNull }?.asString
        return ThirdPartyAccount.Social.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
            ?: ThirdPartyAccount.Social.UNKNOWN
    }
}
