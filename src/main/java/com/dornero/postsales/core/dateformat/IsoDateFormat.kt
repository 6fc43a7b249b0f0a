package com.dornero.postsales.core.dateformat

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * Formats an ISO 8601 date-time (with its offset) with [pattern] in the device's locale, e.g.
 * "2026-12-17T10:00:00+01:00" with "dd MMM" gives "17 Dec". Null for a null or unparsable string.
 */
fun String?.convertIsoDateToString(pattern: String): String? {
    if (this == null) return null
    return try {
        OffsetDateTime.parse(this).format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))
    } catch (exception: DateTimeParseException) {
        null
    }
}
