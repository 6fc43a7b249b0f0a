/*
 * Turns one pop-in JSON object into its concrete PopIn class by looking at its numeric popinType.
 * Field mapping is handed back to Gson's context for the chosen class.
 */
package com.dornero.features.userengagement.popincommon.data.remote

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.garrinia.logger.ErrorLogger
import java.lang.reflect.Type

class PopInDeserializer : JsonDeserializer<PopIn?> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PopIn? {
        // This fails with an exception if the element is not an object or has no numeric
        // popinType.
        val ordinal = json.asJsonObject.get("popinType").asInt
        // The lookup matches on typeOrdinal, so popinType 2 selects whichever PopInType has
        // typeOrdinal 2. A value that matches none gives null and goes to the else branch.
        return when (PopInType.all().firstOrNull { it.typeOrdinal == ordinal }) {
            PopInType.WELCOME -> context.deserialize(json, WelcomePopIn::class.java)
            PopInType.PERSO -> context.deserialize(json, PersoPopIn::class.java)
            PopInType.BIRTH_DATE -> context.deserialize(json, BirthDatePopIn::class.java)
            PopInType.ADOT_BANNER -> context.deserialize(json, AdotBanner::class.java)
            PopInType.TERMS_AND_CONDITIONS_POP_IN -> context.deserialize(
                json,
                TermsAndConditionsPopIn::class.java
            )

            else -> {
                // An unknown type is reported and returns null rather than failing the whole
                // response parse.
                ErrorLogger.report(
                    JsonParseException("unknown pop-in type ordinal: $ordinal")
                )
                null
            }
        }
    }
}
