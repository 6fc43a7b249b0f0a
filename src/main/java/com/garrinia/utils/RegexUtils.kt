package com.garrinia.utils

import java.util.regex.Pattern

/**
 * Patterns the forms check their input with.
 */
object RegexUtils {

    @JvmField
    val EMAIL_PATTERN: Pattern = Pattern.compile(
        "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
    )

    val emailPattern: Pattern
        get() = EMAIL_PATTERN
}
