/*
 * Gson serializer that writes each OffsetDateTime as a JSON string.
 */
package com.dornero.features.postsales.personal.data.revamp.data.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Writes a date-time as ISO 8601 with its offset, the form OffsetDateTimeDeserializer reads.
 */
internal class OffsetDateTimeSerializer : JsonSerializer<OffsetDateTime> {
    /**
     * ISO_OFFSET_DATE_TIME keeps the offset but not any zone region. For example, a time at offset
     * +02:00 ends in "+02:00", and a zero offset ends in "Z".
     */
    override fun serialize(src: OffsetDateTime, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(src))
}
