package com.garrinia.core.utils

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.Date

/**
 * The same instant as a ThreeTen date-time in the device's time zone.
 */
fun Date.toThreeTenDate(): ZonedDateTime = DateTimeUtils.toInstant(this).atZone(ZoneId.systemDefault())

fun ZonedDateTime.toDate(): Date = DateTimeUtils.toDate(toInstant())
