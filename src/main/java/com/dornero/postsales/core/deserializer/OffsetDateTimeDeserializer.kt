package com.dornero.postsales.core.deserializer

import com.garrinia.logger.ErrorLogger
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/**
 * Gson adapter that turns an ISO date-time string with an offset into an OffsetDateTime, giving
 * null when the string cannot be parsed.
 */
class OffsetDateTimeDeserializer : JsonDeserializer<OffsetDateTime> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): OffsetDateTime? {
        // A missing element yields null instead of throwing, so the date field must be nullable.
        if (json == null) return null
       return try {
            // Only DateTimeParseException is caught; anything else thrown by asString or parse
            // still reaches Gson.
            json.asString?.let { OffsetDateTime.parse(it) }
        } catch (exception: DateTimeParseException) {
            // The Java parser fails for some strings, so we can call the ErrorLogger to log it, but we still assume
            // it is nullable
           ErrorLogger.logError(exception)
            null
        }
    }
}
