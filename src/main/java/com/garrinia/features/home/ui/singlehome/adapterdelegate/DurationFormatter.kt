/*
 * Formats a millisecond count as whole days followed by zero-padded hours, minutes and seconds;
 * formatDuration simply delegates to formatDurationParts.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

private const val ONE_MINUTE_MILLIS = 60 * 1000L

private const val ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS

private const val ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS

fun Long.formatDuration(): String {
    return formatDurationParts()
}

fun Long.formatDurationParts(): String {
    val days = this / ONE_DAY_MILLIS
    val hours = (this / ONE_HOUR_MILLIS) % 24 // Between 00 and 23
    val minutes = (this / ONE_MINUTE_MILLIS) % 60 // Between 00 and 59
    val seconds = (this / 1000) % 60 // Between 00 and 59
    // For example, 90061000 ms gives "1j - 01:01:01", and leftover milliseconds are dropped by
    // integer division.
    return String.format("%dj - %02d:%02d:%02d", days, hours, minutes, seconds)
}
